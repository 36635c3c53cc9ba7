/*
 * Turns a click on whatever view it is set on into a reload call on the WebScreen passed at
 * construction.
 */
package com.lanlavo.services;

import android.view.View;

class WebScreenReloadClickListener implements View.OnClickListener {

    final WebScreen screen;

    WebScreenReloadClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.reload();
    }
}
