package com.lanlavo.services;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebScreenCustomerWebViewClient extends WebViewClient {

    final WebScreenCustomer screen;

    WebScreenCustomerWebViewClient(WebScreenCustomer screen) {
        this.screen = screen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // Allow WebView to load url
    }
}
