package com.lanlavo.services;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EngineerWebChromeClient extends WebChromeClient {

    final WebScreen engineer;

    EngineerWebChromeClient(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The progress meter will automatically disappear when we reach 100%
        if (progress == 100) {
            engineer.progressBar.setVisibility(View.INVISIBLE);
            engineer.progressBar.setProgress(0);
        } else {
            engineer.progressBar.setVisibility(View.VISIBLE);
            engineer.progressBar.setProgress(progress * 1);
        }
    }
}
