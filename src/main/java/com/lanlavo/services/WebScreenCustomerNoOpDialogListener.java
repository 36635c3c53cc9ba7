package com.lanlavo.services;

import android.content.DialogInterface;

class WebScreenCustomerNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebScreenCustomer screen;

    WebScreenCustomerNoOpDialogListener(WebScreenCustomer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
