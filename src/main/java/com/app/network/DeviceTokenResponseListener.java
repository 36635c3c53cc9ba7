/*
 * Takes a device-token response body, routes it through RequestManager to the callback registered
 * for this RequestType, then logs the body.
 */
package com.app.network;

import android.util.Log;

import com.android.volley.Response;
import com.app.network.RequestManager.RequestType;

class DeviceTokenResponseListener implements Response.Listener<String> {
    final RequestManager manager;
    final RequestType requestType;

    DeviceTokenResponseListener(RequestManager manager, RequestType requestType){
        this.manager = manager;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(String response) {
        if (manager.listeners != null) {
            manager.deliverResponse(requestType, response);
        }
        Log.d(manager.TAG, "in onRespose response ==> " + response);
    }
}
