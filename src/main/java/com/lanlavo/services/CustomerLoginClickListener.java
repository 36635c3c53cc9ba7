/*
 * Checks the customer login form when the button is tapped. It reads customer ID, username and
 * password from the fragment's inputs, and starts a login request only when all three are
 * non-empty; otherwise it shows a toast.
 */
package com.lanlavo.services;

import android.view.View;
import android.widget.Toast;

import com.app.network.Counter;

class CustomerLoginClickListener implements View.OnClickListener {

    final CustomerLoginFragment loginFragment;

    CustomerLoginClickListener(CustomerLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        // Sets the shared counter to 1 for a customer attempt; the engineer listener sets 2.
        Counter.count=1;
        String cid = loginFragment.customerIdInput.getText().toString();
        String email = loginFragment.usernameInput.getText().toString();
        String password = loginFragment.passwordInput.getText().toString();

        // Nothing is trimmed here, so input made only of spaces counts as filled in.
        if (!cid.equalsIgnoreCase("") && !email.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            loginFragment.progressBar.setVisibility(View.VISIBLE);
            loginFragment.requestCustomerLogin(cid, email, password);
        } else {
            Toast.makeText(loginFragment.c(), "Please enter all details", Toast.LENGTH_LONG).show();
        }
    }
}
