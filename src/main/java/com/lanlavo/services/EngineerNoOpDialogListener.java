package com.lanlavo.services;

import android.content.DialogInterface;

class EngineerNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebViewEngineer engineer;

    EngineerNoOpDialogListener(WebViewEngineer engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
