package com.lanlavo.services;

import android.view.View;

class EngineerReloadClickListener implements View.OnClickListener {

    final WebViewEngineer engineer;

    EngineerReloadClickListener(WebViewEngineer engineer) {
        this.engineer = engineer;
    }

    @Override
    public void onClick(View v) {
        engineer.reload();
    }
}
