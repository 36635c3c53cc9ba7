/*
 * View click handler that calls WebScreen.showPhotoChoices for every tap, ignoring which view
 * fired it.
 */
package com.lanlavo.services;

import android.view.View;

class WebScreenCustomerClickListener implements View.OnClickListener {

    final WebScreen screen;

    WebScreenCustomerClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPhotoChoices();
    }
}
