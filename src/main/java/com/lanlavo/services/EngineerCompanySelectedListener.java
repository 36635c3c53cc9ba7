/*
 * Keeps the engineer form's chosen company in step with its spinner, turning the label shown to
 * the user into the value the login sends.
 */
package com.lanlavo.services;

import android.view.View;
import android.widget.AdapterView;

class EngineerCompanySelectedListener implements AdapterView.OnItemSelectedListener {

    final EngineerLoginFragment engineerFragment;

    EngineerCompanySelectedListener(EngineerLoginFragment engineerFragment) {
        this.engineerFragment = engineerFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is looked up in companyMap, so "ACME SERVICES" becomes "ACME".
        // onNothingSelected leaves the last value as it was.
        engineerFragment.selectedCompany = engineerFragment.companyMap.get(parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
