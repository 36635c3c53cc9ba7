/*
 * Drives the customer login screen as a two-step network flow through RequestManager. Once the
 * view is built, it registers itself as the callback for CUSTOMER_LOGIN and DEVICE_TOKEN, fills
 * the form from SessionStore when a saved login exists, and attaches the button listeners. A
 * successful login reply sends a device-token request and writes the form to the CustomerPref
 * preferences. Only the later DEVICE_TOKEN reply updates SessionStore and builds the WebScreen
 * intent that carries the credentials. Inputs and the progress bar are package-visible so the
 * click listener can read them.
 */
package com.lanlavo.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.a.p;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.network.Counter;
import com.app.network.RequestManager;
import com.app.network.RequestManager.RequestType;
import com.app.network.ResultCallback;
import com.app.network.SessionStore;

import org.json.JSONObject;

public class CustomerLoginFragment extends p implements ResultCallback {

    private CheckBox rememberCheckBox;
    private Button loginButton;
    private TextView forgotPassLink;
    private SessionStore credentialStore;

    /**
     * The listener reads these at tap time, and onResponse reads them again when replies arrive,
     * so what gets stored and forwarded is whatever the fields hold at that later moment.
     */
    EditText customerIdInput, usernameInput, passwordInput;
    ProgressBar progressBar;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_customer_login, container, false);

        customerIdInput = (EditText) view.findViewById(R.id.etCustId);
        usernameInput = (EditText) view.findViewById(R.id.etUsername);
        passwordInput = (EditText) view.findViewById(R.id.etPassword);

        rememberCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        loginButton = (Button) view.findViewById(R.id.btnLogin);
        forgotPassLink = (TextView) view.findViewById(R.id.tvForgotPass);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // The store has to exist before restoreSavedCredentials runs a few lines below.
        credentialStore = new SessionStore(b());
        // Resets the shared counter; CustomerLoginClickListener sets it to 1 on each tap.
        Counter.count=0;
        // Replies reach onResponse keyed by request type, so both registrations must happen before
        // any request is sent.
        RequestManager.getInstance(c()).setCallback(RequestManager.RequestType.CUSTOMER_LOGIN, this);
        RequestManager.getInstance(b()).setCallback(RequestManager.RequestType.DEVICE_TOKEN,this);

        restoreSavedCredentials();
        // The returned token is dropped here; it is read again when the token is actually sent
        // after login.
        getDeviceToken();
        bindClickListeners();

        return view;
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(new CustomerLoginClickListener(this));

        forgotPassLink.setOnClickListener(new CustomerForgotPassClickListener(this));
    }

    void requestCustomerLogin(String cid, String email, String password) {
        String url = "http://portal.example/user/clogin/";
        RequestManager.getInstance(c()).requestCustomerLogin(RequestType.CUSTOMER_LOGIN, url, cid, email, password);
    }

    @Override
    public void onResponse(final RequestType requestType, String response) {

        // Hides the spinner for every reply type, the device-token reply included.
        progressBar.setVisibility(View.INVISIBLE);

        if (requestType.equals(RequestType.CUSTOMER_LOGIN)) {
            try {
                JSONObject loginResponse = new JSONObject(response);
                String msg = loginResponse.getString("msg");

                String loginSuccess = loginResponse.getString("success");
                // The flag is compared as text, so "true" in any letter case passes. getString
                // throws when "success" or "msg" is missing, and that ends in the catch below.
                if (loginSuccess.equalsIgnoreCase("true")) {
                    String url = "http://portal.example/user/setGcmUserData";                                                            //url to send the device token to
                    // The next screen is not opened here; that waits for this DEVICE_TOKEN request
                    // to answer.
                    RequestManager.getInstance(b()).requestDeviceToken(RequestType.DEVICE_TOKEN, url, usernameInput.getText().toString().trim(), getDeviceToken(), "customer");     //send device token and user type to server

                    String customerIdentity = customerIdInput.getText().toString(), emailIdentity = usernameInput.getText().toString(), passIdentity = passwordInput.getText().toString();
                    SharedPreferences customerPref = b().getSharedPreferences("CustomerPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = customerPref.edit();
                    editor.putString("customerId", customerIdentity);
                    editor.putString("username", emailIdentity);
                    editor.putString("password", rememberCheckBox.isChecked() ? passIdentity : null);  // kept only for Remember Me
                    // commit writes synchronously, and its boolean result is ignored.
                    editor.commit();
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                // Any parse failure, such as a body that is not JSON, ends here with the spinner
                // already hidden and no navigation.
                showToast("Invalid response received, Please try again later");
            }
        } else if(requestType.equals(RequestType.DEVICE_TOKEN)) {
            // The body is only logged, and the flow carries on whatever the server replied.
            Log.d("Token response", response);          //device token response

            String customerId = customerIdInput.getText().toString().trim();
            String userName = usernameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();

            // This choice decides whether restoreSavedCredentials prefills the form next time;
            // unchecked wipes the store.
            if (rememberCheckBox.isChecked()) {
                credentialStore.saveLogin(userName, password, customerId);
            } else {
                credentialStore.clear();
            }
            Log.d("#$#CUSTOMER", "$#CHECKBUG");                                                                                     //customer launching WebScreen
            // WebScreen gets trimmed field values, and webtype "customer" selects its customer
            // mode.
            Intent nextScreen = new Intent(b(), WebScreen.class);
            nextScreen.putExtra("email", usernameInput.getText().toString().trim());
            nextScreen.putExtra("customerId", customerIdInput.getText().toString().trim());
            nextScreen.putExtra("password", passwordInput.getText().toString().trim());
            nextScreen.putExtra("webtype", "customer");

            a(nextScreen);
        }
    }

    @Override
    public void onError(final RequestType requestType, com.android.volley.VolleyError error) {
        // Every network failure, of either request type, gets the same message.
        progressBar.setVisibility(View.INVISIBLE);
        showToast("Server is not responding. Please try again later");
    }

    private void showToast(String errText) {
        Toast errToast = Toast.makeText(b(), errText, Toast.LENGTH_LONG);
        errToast.setGravity(Gravity.CENTER, 0, 0);
        errToast.show();
    }

    private void restoreSavedCredentials() {
        // The fields keep their layout defaults unless isLoggedIn reports a saved session.
        if (credentialStore.isLoggedIn()) {
            rememberCheckBox.setChecked(true);
            customerIdInput.setText(credentialStore.getCustomerId());
            usernameInput.setText(credentialStore.getEmail());
            passwordInput.setText(credentialStore.getPassword());
        }
    }

    private String getDeviceToken() {
        // Both the preference file name and the key come from string resources, so a device with
        // no stored token falls back to the fixed default.
        SharedPreferences preferences = b().getSharedPreferences(a(R.string.DCC_PREF), Context.MODE_PRIVATE);
        return preferences.getString(a(R.string.DCC_TOKEN), "123"); // second parameter is the default value.....
    }
}
