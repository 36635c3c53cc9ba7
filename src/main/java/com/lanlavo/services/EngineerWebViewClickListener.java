/*
 * View click handler that opens WebScreen's photo-choice flow through showPhotoChoices on each
 * tap.
 */
package com.lanlavo.services;

import android.view.View;

class EngineerWebViewClickListener implements View.OnClickListener {

    final WebScreen screen;

    EngineerWebViewClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPhotoChoices();
    }
}
