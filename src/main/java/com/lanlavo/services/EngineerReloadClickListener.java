package com.lanlavo.services;

import android.view.View;

class EngineerReloadClickListener implements View.OnClickListener {

    final WebScreen engineer;

    EngineerReloadClickListener(WebScreen engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(View v) {
        engineer.reload();
    }
}
