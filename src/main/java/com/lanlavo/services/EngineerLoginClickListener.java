/*
 * Checks the engineer login form on a button tap. Email and password must both be non-empty before
 * the fragment's spinner is shown and requestEngineerLogin is called; otherwise a toast asks for
 * all details.
 */
package com.lanlavo.services;

import android.view.View;
import android.widget.Toast;

import com.app.network.Counter;

class EngineerLoginClickListener implements View.OnClickListener {

    final EngineerLoginFragment engineerFragment;

    EngineerLoginClickListener(EngineerLoginFragment engineerFragment) {
        this.engineerFragment = engineerFragment;
    }

    @Override
    public void onClick(View v) {
        // Marks this as an engineer attempt; the customer listener uses 1, and both fragments
        // reset it to 0.
        Counter.count = 2;
        String email = engineerFragment.usernameInput.getText().toString();
        String password = engineerFragment.passwordInput.getText().toString();

        if (!email.equalsIgnoreCase("") && !password.equalsIgnoreCase("") ) {
            engineerFragment.progressBar.setVisibility(View.VISIBLE);
            engineerFragment.requestEngineerLogin(email, password);
        } else {
            Toast.makeText(engineerFragment.c(), "Please enter all details", Toast.LENGTH_LONG).show();
        }
    }
}
