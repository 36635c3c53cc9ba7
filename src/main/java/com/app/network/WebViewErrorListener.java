/*
 * Sends a WebView request's VolleyError to RequestManager, which calls onError on the
 * ResultCallback registered for this RequestType.
 */
package com.app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.network.RequestManager.RequestType;

class WebViewErrorListener implements Response.ErrorListener {
    final RequestManager manager;
    final RequestType requestType;

    WebViewErrorListener(RequestManager manager, RequestType requestType){
        this.manager = manager;
        this.requestType = requestType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // listeners is created as an empty list in RequestManager's constructor, so this check
        // lets the error through.
        if (manager.listeners != null) {
            manager.deliverError(requestType, error);
        }

    }
}
