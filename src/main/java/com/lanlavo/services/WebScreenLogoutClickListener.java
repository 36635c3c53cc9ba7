/*
 * Forwards a click on the logout button to WebScreen.confirmLogout, which shows a yes/no dialog
 * first.
 */
package com.lanlavo.services;

import android.view.View;

class WebScreenLogoutClickListener implements View.OnClickListener {

    final WebScreen screen;

    WebScreenLogoutClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.confirmLogout();
    }
}
