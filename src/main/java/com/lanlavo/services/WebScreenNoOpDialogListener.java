/*
 * Dialog button handler with an empty onClick, so pressing that button leaves WebScreen unchanged.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

class WebScreenNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    WebScreenNoOpDialogListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
