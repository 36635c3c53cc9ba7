package com.lanlavo.services;

import android.view.View;

class WebScreenCustomerClickListener implements View.OnClickListener {

    final WebScreenCustomer screen;

    WebScreenCustomerClickListener(WebScreenCustomer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPhotoChoices();
    }
}
