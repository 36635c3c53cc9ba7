/*
 * Handles taps on the engineer forgot-password link by building a ForgotPassScreen Intent, tagged
 * with webtype "engineer", and passing it to the fragment's a method.
 */
package com.lanlavo.services;

import android.content.Intent;
import android.view.View;

class EngineerForgotPassClickListener implements View.OnClickListener{

    final EngineerLoginFragment engineerFragment;

    EngineerForgotPassClickListener(EngineerLoginFragment engineerFragment) {
        this.engineerFragment = engineerFragment;
    }

    @Override
    public void onClick(View v) {
        Intent nextScreen = new Intent(engineerFragment.c(), ForgotPassScreen.class);
        nextScreen.putExtra("webtype","engineer");
        engineerFragment.a(nextScreen);
    }
}
