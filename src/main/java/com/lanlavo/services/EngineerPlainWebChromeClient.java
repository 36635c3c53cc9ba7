package com.lanlavo.services;

import android.webkit.WebChromeClient;

class EngineerPlainWebChromeClient extends WebChromeClient {

    final WebViewEngineer engineer;

    EngineerPlainWebChromeClient(WebViewEngineer engineer) {
        this.engineer = engineer;
    }
}
