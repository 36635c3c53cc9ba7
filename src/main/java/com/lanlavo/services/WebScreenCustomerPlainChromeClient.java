/*
 * WebChromeClient that keeps a WebScreen reference and overrides no callbacks, leaving default
 * behaviour.
 */
package com.lanlavo.services;

import android.webkit.WebChromeClient;

class WebScreenCustomerPlainChromeClient extends WebChromeClient {

    final WebScreen screen;

    WebScreenCustomerPlainChromeClient(WebScreen screen) {
        this.screen = screen;
    }
}
