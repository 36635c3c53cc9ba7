/*
 * Handles taps on the customer forgot-password link by building an Intent for ForgotPassScreen,
 * tagged with webtype "customer", and handing it to the login fragment's a method.
 */
package com.lanlavo.services;

import android.content.Intent;
import android.view.View;

class CustomerForgotPassClickListener implements View.OnClickListener {

    final CustomerLoginFragment loginFragment;

    CustomerForgotPassClickListener(CustomerLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        Intent nextScreen = new Intent(loginFragment.c(), ForgotPassScreen.class);
        nextScreen.putExtra("webtype","customer");
        loginFragment.a(nextScreen);
    }
}
