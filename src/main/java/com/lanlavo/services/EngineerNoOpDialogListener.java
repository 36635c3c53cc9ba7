/*
 * Dialog button handler with an empty onClick, for a button that should leave WebScreen as it is.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

class EngineerNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    EngineerNoOpDialogListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
