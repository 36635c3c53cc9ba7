/*
 * Builds the POST that RequestManager.requestEngineerLogin sends with company, email and password.
 * Volley calls getBody for the form-encoded fields and getBodyContentType for the header that
 * describes them. Responses and errors reach the engineer-login listeners passed to the
 * superclass.
 */
package com.app.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class EngineerLoginRequest extends StringRequest {
    final RequestManager manager;
    final String company;
    final String email;
    final String password;
    final String url;

    /**
     * The parameter order is company, email, password; RequestManager reorders its own arguments
     * to match.
     */
    EngineerLoginRequest(RequestManager manager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String company, String email, String password){
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.company = company;
        this.email = email;
        this.password = password;
        this.url = url;
    }

    @Override
    public byte[] getBody() {
        Map<String, String> params = new HashMap<String, String>();

        Log.d(manager.TAG, "in getParams password ==> " + company);
        Log.d(manager.TAG, "in getParams email ==> " + email);
        Log.d(manager.TAG, "in getParams url ==> " + url);


        params.put("company", company);
        params.put("email", email);
        // The keys are company, email and password, sent exactly as written here.
        params.put("password", password);

        if (params != null && params.size() > 0) {
            return encodeParams(params, getParamsEncoding());
        }

        return null;
    }

    /**
     * Produces URL-encoded key=value& pairs, for example company=X&email=a%40b&password=...&,
     * always with a trailing &. The pair order follows the HashMap and is not fixed.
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
            // getBody cannot declare the checked exception, so it is rethrown unchecked; this only
            // happens for an unknown charset name.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public String getBodyContentType() {
        // Uses the same charset as encodeParams so the header matches the body bytes.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
}
