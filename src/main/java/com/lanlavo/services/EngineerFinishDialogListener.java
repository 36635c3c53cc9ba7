package com.lanlavo.services;

import android.content.DialogInterface;

class EngineerFinishDialogListener implements DialogInterface.OnClickListener {

    final WebScreen engineer;

    EngineerFinishDialogListener(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        engineer.finish();
    }
}
