package com.lanlavo.services;

import android.content.DialogInterface;

class EngineerNoOpDialogListener implements DialogInterface.OnClickListener {

    final WebScreen engineer;

    EngineerNoOpDialogListener(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
