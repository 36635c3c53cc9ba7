/*
 * View click handler that passes every tap to WebScreen.reload, whatever view was tapped.
 */
package com.lanlavo.services;

import android.view.View;

class EngineerReloadClickListener implements View.OnClickListener {

    final WebScreen screen;

    EngineerReloadClickListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.reload();
    }
}
