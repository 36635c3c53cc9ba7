/*
 * Turns a click on a tab into a form swap on LoginActivity.
 */
package com.lanlavo.services;

import android.view.View;

class LoginTabClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the engineer tab is tested for, so any other view shows the customer form. Each
        // click builds a new fragment, so tapping the current tab clears its form.
        if (v.getId() == R.id.tabEngineer) {
            activity.showForm(new EngineerLoginFragment());
        } else {
            activity.showForm(new CustomerLoginFragment());
        }
    }
}
