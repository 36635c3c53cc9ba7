package com.lanlavo.services;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EngineerWebViewClient extends WebViewClient {

    final WebViewEngineer engineer;

    EngineerWebViewClient(WebViewEngineer engineer) {
        this.engineer = engineer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // Allow WebView to load url
    }
}
