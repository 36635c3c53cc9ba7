package com.lanlavo.services;

import android.webkit.WebChromeClient;

class WebScreenCustomerPlainChromeClient extends WebChromeClient {

    final WebScreenCustomer screen;

    WebScreenCustomerPlainChromeClient(WebScreenCustomer screen) {
        this.screen = screen;
    }
}
