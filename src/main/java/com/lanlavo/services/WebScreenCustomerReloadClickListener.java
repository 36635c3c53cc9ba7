/*
 * View click handler for the customer web screen that calls WebScreen.reload on each tap.
 */
package com.lanlavo.services;

import android.view.View;

class WebScreenCustomerReloadClickListener implements View.OnClickListener {

    final WebScreen screen;

    WebScreenCustomerReloadClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.reload();
    }
}
