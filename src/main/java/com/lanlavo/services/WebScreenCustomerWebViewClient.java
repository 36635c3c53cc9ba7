/*
 * WebViewClient for the customer screen that returns false for every URL, keeping all navigation
 * inside the WebView.
 */
package com.lanlavo.services;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebScreenCustomerWebViewClient extends WebViewClient {

    final WebScreen screen;

    WebScreenCustomerWebViewClient(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // Allow WebView to load url
    }
}
