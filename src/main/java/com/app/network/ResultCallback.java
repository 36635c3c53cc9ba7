/*
 * Defines the callback that RequestManager invokes with a finished request's body or error, tagged
 * with its RequestType.
 */
package com.app.network;

import com.android.volley.VolleyError;
import com.app.network.RequestManager.RequestType;

public interface ResultCallback {

    public void onResponse(RequestType requestType, final String response);
    public void onError(RequestType requestType, final VolleyError error);

}
