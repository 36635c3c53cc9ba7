/*
 * WebViewClient that returns false for every URL, so links and redirects load inside this WebView
 * rather than going to another app.
 */
package com.lanlavo.services;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EngineerWebViewClient extends WebViewClient {

    final WebScreen screen;

    EngineerWebViewClient(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // Allow WebView to load url
    }
}
