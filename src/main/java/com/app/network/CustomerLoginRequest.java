/*
 * Builds the POST that RequestManager.requestCustomerLogin sends for a customer login. Volley
 * calls getBody to get the three credentials as a form-encoded body, and getBodyContentType labels
 * that body with the same charset. Success and failure reach the customer-login listeners passed
 * to the superclass.
 */
package com.app.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class CustomerLoginRequest extends StringRequest {
    final RequestManager manager;
    final String customerId;
    final String username;
    final String password;
    final String url;

    CustomerLoginRequest(RequestManager manager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String customerId, String username, String password) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.customerId = customerId;
        this.username = username;
        this.password = password;
        this.url = url;

    }

    @Override
    public byte[] getBody() {
        // A fresh map is built on every call, so each call to getBody produces the same fields
        // from the stored values.
        Map<String, String> params = new HashMap<String, String>();

        Log.d(manager.TAG, "in getParams customerId ==> " + customerId);
        Log.d(manager.TAG, "in getParams username ==> " + username);
        Log.d(manager.TAG, "in getParams URL ==> " + url);

        params.put("customerId", customerId);
        params.put("username", username);
        // The password goes out under the key cpassword, not password.
        params.put("cpassword", password);

        if (params != null && params.size() > 0) {
            return encodeParams(params, getParamsEncoding());
        }

        return null;
    }

    /**
     * Joins each entry as key=value& with both sides URL-encoded, and always leaves a trailing &.
     * For example, customerId 7 and username a b give text such as
     * customerId=7&username=a+b&cpassword=...&, with the order set by the HashMap and not fixed.
     */
    private byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // getBody cannot throw the checked exception, so it is wrapped in an unchecked one;
            // only an unknown charset name reaches this line.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public String getBodyContentType() {
        // Names the same charset that encodeParams used, so the server decodes the body with the
        // encoding it was built in.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
}
