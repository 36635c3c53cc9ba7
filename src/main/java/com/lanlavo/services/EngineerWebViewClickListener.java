package com.lanlavo.services;

import android.view.View;

class EngineerWebViewClickListener implements View.OnClickListener {

    final WebViewEngineer engineer;

    EngineerWebViewClickListener(WebViewEngineer engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(View v) {
        engineer.showPhotoChoices();
    }
}
