/*
 * Opens the portal's forgot-password page in a WebView for the webtype that comes with the intent.
 */
package com.lanlavo.services;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the portal's password page for the webtype it is given ("customer" or "engineer").
 */
public class ForgotPassScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Without a WebViewClient, links on the page would open in an external browser instead of
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WebScreen.PORTAL_URL + "forgotPassword?webtype=" + getIntent().getStringExtra("webtype"));
    }
}
