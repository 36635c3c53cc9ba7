/*
 * Hosts the login screen, where two tab views share one click listener that swaps a fresh customer
 * or engineer form fragment into the container.
 */
package com.lanlavo.services;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Holds one login form at a time: the customer form first, the tabs swap it.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginTabClickListener tabListener = new LoginTabClickListener(this);
        findViewById(R.id.tabCustomer).setOnClickListener(tabListener);
        findViewById(R.id.tabEngineer).setOnClickListener(tabListener);
        // When the activity is recreated, the fragment manager restores the form that was showing,
        // so the default form is added only on a first start.
        if (savedInstanceState == null) {
            showForm(new CustomerLoginFragment());
        }
    }

    /**
     * Replaces the form on screen; the new form registers its callbacks last.
     */
    void showForm(Fragment form) {
        // replace removes whatever form is in the container. The commit runs later on the main
        // looper, which is why the tests idle it after a tab click.
        getFragmentManager().beginTransaction().replace(R.id.container, form).commit();
    }
}
