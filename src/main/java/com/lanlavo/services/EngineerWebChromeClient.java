/*
 * Shows WebView page-load progress on WebScreen's progress bar. The bar is visible and set to the
 * reported value below 100, and hidden and reset at 100.
 */
package com.lanlavo.services;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EngineerWebChromeClient extends WebChromeClient {

    final WebScreen screen;

    EngineerWebChromeClient(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The progress meter will automatically disappear when we reach 100%
        if (progress == 100) {
            screen.progressBar.setVisibility(View.INVISIBLE);
            // Resetting to 0 makes the next page load start from an empty bar instead of showing a
            // stale value.
            screen.progressBar.setProgress(0);
        } else {
            screen.progressBar.setVisibility(View.VISIBLE);
            screen.progressBar.setProgress(progress);
        }
    }
}
