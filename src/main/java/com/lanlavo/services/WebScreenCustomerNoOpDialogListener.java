/*
 * Dialog button handler whose onClick is empty, for a customer-screen dialog button that should
 * change nothing.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

class WebScreenCustomerNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    WebScreenCustomerNoOpDialogListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
