/*
 * Dialog button handler for the customer web screen that finishes WebScreen whichever button index
 * was pressed.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

class WebScreenCustomerFinishDialogListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    WebScreenCustomerFinishDialogListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        screen.finish();
    }
}
