/*
 * Dialog button handler that closes the WebScreen activity by calling finish, whichever button
 * index was pressed.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

class EngineerFinishDialogListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    EngineerFinishDialogListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }
}
