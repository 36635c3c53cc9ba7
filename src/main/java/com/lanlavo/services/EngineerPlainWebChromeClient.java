/*
 * WebChromeClient that holds a WebScreen reference but overrides nothing, so default behaviour
 * applies.
 */
package com.lanlavo.services;

import android.webkit.WebChromeClient;

class EngineerPlainWebChromeClient extends WebChromeClient {

    final WebScreen screen;

    EngineerPlainWebChromeClient(WebScreen screen) {
        this.screen = screen;
    }
}
