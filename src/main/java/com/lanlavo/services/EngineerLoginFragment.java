/*
 * Runs the engineer login screen through RequestManager callbacks for three request types. When
 * the view is created it restores saved credentials, registers for COMPANY_LIST, ENGINEER_LOGIN
 * and DEVICE_TOKEN, and starts fetching the company list at once. The company reply fills
 * companyMap and the spinner. A successful login reply stores the credentials in EngineerPref and
 * sends the device token. The DEVICE_TOKEN reply updates SessionStore and builds the WebScreen
 * intent. selectedCompany travels with both the login request and the final intent.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.app.network.Counter;
import com.app.network.RequestManager;
import com.app.network.RequestManager.RequestType;
import com.app.network.ResultCallback;
import com.app.network.SessionStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngineerLoginFragment extends p implements ResultCallback {

    private CheckBox rememberCheckBox;

    private Button loginButton;

    private TextView forgotPassLink;

    private SessionStore credentialStore;

    /**
     * Rebuilt from companyMap's key set on each company-list reply, so its order follows the
     * HashMap, not the server's.
     */
    private List<String> companyNames;

    private ArrayAdapter<String> companyAdapter;

    private Spinner companySpinner;

    /**
     * Starts empty, and login sends whatever value it holds at tap time, even if no company was
     * ever picked.
     */
    String selectedCompany = "";

    /**
     * Maps each upper-cased company name to its server value. Names that differ only by letter
     * case collapse into one key, and the last one wins.
     */
    Map<String, String> companyMap = new HashMap<>();

    EditText usernameInput, passwordInput;

    ProgressBar progressBar;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_enginner_login, container, false);

        usernameInput = (EditText) view.findViewById(R.id.etUsername);
        passwordInput = (EditText) view.findViewById(R.id.etPassword);

        rememberCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        loginButton = (Button) view.findViewById(R.id.btnLogin);
        forgotPassLink = (TextView) view.findViewById(R.id.tvForgotPass);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        companySpinner = (Spinner) view.findViewById(R.id.companySpinner);

        credentialStore = new SessionStore(b());
        // Runs before the network setup, so saved email and password appear even if the company
        // request fails.
        restoreSavedCredentials();
        // Resets the shared counter; EngineerLoginClickListener sets 2 on each tap.
        Counter.count = 0;
        RequestManager.getInstance(c()).setCallback(RequestManager.RequestType.ENGINEER_LOGIN, this);
        // Must be registered before the next line sends the request, or the company-list reply
        // would have no callback.
        RequestManager.getInstance(c()).setCallback(RequestManager.RequestType.COMPANY_LIST, this);
        RequestManager.getInstance(c()).requestWebView(RequestManager.RequestType.COMPANY_LIST, "http://portal.example/user/mobCompanyListTest");

        RequestManager.getInstance(b()).setCallback(RequestManager.RequestType.DEVICE_TOKEN,this);
        // The returned token is discarded; it is read again when the token is sent after a
        // successful login.
        getDeviceToken();

        bindClickListeners();

        return view;
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(new EngineerLoginClickListener(this));

        forgotPassLink.setOnClickListener(new EngineerForgotPassClickListener(this));
    }

    void requestEngineerLogin(String email, String password) {
        // The selected company is passed as the last argument below.
        String url = "http://portal.example/user/mlogin/";
        // Send the company name along with login request.
        RequestManager.getInstance(c()).requestEngineerLogin(RequestType.ENGINEER_LOGIN, url,
                email, password, selectedCompany);
    }

    @Override
    public void onResponse(final RequestType requestType, String response) {
        // GONE also frees the bar's layout space, and it is applied for every reply type, the
        // company list included.
        progressBar.setVisibility(View.GONE);
        if (requestType.equals(RequestType.COMPANY_LIST)) {
            Log.e("Company List==>", response);
            try {
                JSONArray cmpResponse = new JSONArray(response);
                // For example, [{"name":"acme","value":"7"}] adds the key "ACME" mapped to "7".
                // getJSONObject and getString throw when an entry or key is missing.
                for (int i = 0; i < cmpResponse.length(); i++) {
                    companyMap.put(cmpResponse.getJSONObject(i).getString("name").toUpperCase(), cmpResponse.getJSONObject(i).getString("value"));
                }
                // The names are copied only after the loop finishes, so a failure part-way leaves
                // the spinner unchanged but the map partly filled.
                companyNames = new ArrayList<>(companyMap.keySet());

                // A new adapter replaces any earlier one each time a list arrives.
                companyAdapter = new ArrayAdapter<>(b(), android.R.layout.simple_spinner_item, companyNames);
                companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Reached only on a fully parsed reply; on failure the spinner keeps whatever it
                // had before.
                populateCompanySpinner();
            } catch (Exception e) {
                showToast("Invalid response received, Please try again later");
            }
        } else if (requestType.equals(RequestType.ENGINEER_LOGIN)) {
            try {
                JSONObject loginResponse = new JSONObject(response);
                // getString throws when either key is missing, and that ends in the catch below;
                // "success" is compared as text, ignoring case.
                String loginSuccess = loginResponse.getString("success");
                String msg = loginResponse.getString("msg");

                if (loginSuccess.equalsIgnoreCase("true")) {                                                           //if success == true
                    String url = "http://portal.example/user/setGcmUserData";                                                             //device token url
                    // Navigation waits for this request's reply, which onResponse handles under
                    // DEVICE_TOKEN.
                    RequestManager.getInstance(b()).requestDeviceToken(RequestType.DEVICE_TOKEN, url, usernameInput.getText().toString().trim(), getDeviceToken(), "engineer");    //send device token and user type to server

                    // Both values are trimmed here before being saved.
                    String emailIdOfEngineer = usernameInput.getText().toString().trim(), passwordIdOfEngineer = passwordInput.getText().toString().trim(); //open shared pref and save email and pass
                    SharedPreferences engineerPref = b().getSharedPreferences("EngineerPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = engineerPref.edit();
                    editor.putString("emailId", emailIdOfEngineer);
                    editor.putString("password", rememberCheckBox.isChecked() ? passwordIdOfEngineer : null);  // kept only for Remember Me
                    editor.commit();
                } else {                                                                                                                      //if log in unsuccessful
                    showToast(msg);                                                                                                           //toast msg

                }
            } catch (Exception e) {
                showToast("Invalid response received, Please try again later");
            }
        } else if(requestType.equals(RequestType.DEVICE_TOKEN)) {                                                                 //if response from device token
            Log.d("Token response", response);                                                                                    //device token response

            // Re-read from the fields when this reply arrives, so edits made during the requests
            // are what get saved and forwarded.
            String userName = usernameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();

            // Save last logged in user emailIdOfEngineer and password in preferences if 'Remember Me'
            // clicked or selected
            if (rememberCheckBox.isChecked()) {
                // Only email and password are saved; the company is not, so the spinner must be
                // picked again on the next launch.
                credentialStore.saveEngineer(userName, password);
            } else {
                credentialStore.clear();
            }
            Log.d("#$#ENGINEER", "$#CHECKBUG");                                                                     //engineer is launching WebScreen
            Intent nextScreen = new Intent(b(), WebScreen.class);
            nextScreen.putExtra("email", userName);
            nextScreen.putExtra("password", password);
            // Carries the company chosen at the time of this reply to WebScreen.
            nextScreen.putExtra("company", selectedCompany);
            nextScreen.putExtra("webtype", "engineer");
            a(nextScreen);
        }
    }

    @Override
    public void onError(final RequestType requestType, com.android.volley.VolleyError error) {
        // Hides the spinner on a failure of any request, the company list included.
        progressBar.setVisibility(View.GONE);
        showToast("Server is not responding. Please try again later");
        if (requestType.equals(RequestType.ENGINEER_LOGIN)) {
            showToast("Server is not responding. Please try again later");
        } else if(requestType.equals(RequestType.DEVICE_TOKEN)){                                //error from device token
            showToast("Server is not responding. Please try again later");
        }
    }

    private void showToast(String errText) {
        Toast errToast = Toast.makeText(b(), errText, Toast.LENGTH_LONG);
        errToast.setGravity(Gravity.CENTER, 0, 0);
        errToast.show();
    }

    private void restoreSavedCredentials() {
        // The form is prefilled only when isEngineerIn reports a saved engineer login.
        if (credentialStore.isEngineerIn()) {
            rememberCheckBox.setChecked(true);
            usernameInput.setText(credentialStore.getEngineerLoginEmail());
            passwordInput.setText(credentialStore.getEngineerPassword());
        }
    }

    private void populateCompanySpinner() {
        companySpinner.setAdapter(companyAdapter);
        // A fresh selection listener holding this fragment is attached each time a company list
        // arrives.
        companySpinner.setOnItemSelectedListener(new EngineerCompanySelectedListener(this));
    }

    private String getDeviceToken() {
        SharedPreferences preferences = b().getSharedPreferences(a(R.string.DCC_PREF), Context.MODE_PRIVATE);
        // File name and key come from string resources; if no token has been stored, the fixed
        // default is returned.
        return preferences.getString(a(R.string.DCC_TOKEN), "123"); /// second parameter is the default value.....
    }
}
