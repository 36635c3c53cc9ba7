package com.lanlavo.services;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EngineerWebViewClient extends WebViewClient {

    final WebScreen engineer;

    EngineerWebViewClient(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // Allow WebView to load url
    }
}
