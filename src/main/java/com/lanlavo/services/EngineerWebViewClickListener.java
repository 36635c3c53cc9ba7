package com.lanlavo.services;

import android.view.View;

class EngineerWebViewClickListener implements View.OnClickListener {

    final WebScreen engineer;

    EngineerWebViewClickListener(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(View v) {
        engineer.showPhotoChoices();
    }
}
