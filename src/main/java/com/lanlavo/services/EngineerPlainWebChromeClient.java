package com.lanlavo.services;

import android.webkit.WebChromeClient;

class EngineerPlainWebChromeClient extends WebChromeClient {

    final WebScreen engineer;

    EngineerPlainWebChromeClient(WebScreen engineer) {
        this.engineer = engineer;
    }
}
