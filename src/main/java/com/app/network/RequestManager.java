/*
 * Central entry point for the app's network calls. One shared instance owns a single Volley
 * RequestQueue, and each request method builds a request with response and error listeners tagged
 * with a RequestType, then queues it. When Volley finishes, those listeners call deliverResponse
 * or deliverError, which look up the ResultCallback registered through setCallback for that
 * RequestType. A callback should therefore be registered before the matching request is made.
 */
package com.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestManager {

    /**
     * Created on the first getInstance call; every later call returns this same object and ignores
     * the Context it is given.
     */
    private static RequestManager instance;

    private RequestQueue requestQueue;
    /**
     * Holds one callback per RequestType; registering again for a type replaces the earlier
     * callback, so only the latest registration receives results.
     */
    private HashMap<RequestType, ResultCallback> callbacks = new HashMap<>();
    private ImageLoader imageLoader;

    /**
     * Starts as an empty list; the listener classes check it for null before they deliver.
     */
    ArrayList<ResultCallback> listeners;

    final String TAG = RequestManager.class.getSimpleName();


    private RequestManager(final Context context) {
        // The queue is built from the Context of the first caller only.
        requestQueue = Volley.newRequestQueue(context);
        // BitmapCache keeps up to 20 decoded bitmaps in memory for this loader.
        imageLoader = new ImageLoader(requestQueue, new BitmapCache(this));
        listeners = new ArrayList<>();
    }

    /**
     * Creates and returns singleton instance
     */
    public static RequestManager getInstance(final Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public void setCallback(RequestType requestType, ResultCallback callback) {
        callbacks.put(requestType, callback);
    }


    final void deliverResponse(RequestType requestType, final String response) {
        ResultCallback callback = callbacks.get(requestType);
        // Volley delivers listener callbacks on the main thread by default, so this callback
        // normally runs there.
        callback.onResponse(requestType, response);
    }


    void deliverError(RequestType requestType, final VolleyError error) {
        ResultCallback callback = callbacks.get(requestType);
        callback.onError(requestType, error);
    }


    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Adds the given request on the queue
     *
     * @param request to be added in the queue
     */
    public <T> void addToRequestQueue(Request<T> request) {
        // Every request gets the same tag, so RequestQueue.cancelAll("App") would cancel all of
        // them at once.
        request.setTag("App");
        getRequestQueue().add(request);
    }


    public void requestDeviceToken(final RequestType requestType, final String url, final String emailId, final String token, final String userType) {

        // The same requestType goes to both listeners, so success and failure for this call reach
        // the same registered callback.
        DeviceTokenRequest request = new DeviceTokenRequest(this, Request.Method.POST, url, new DeviceTokenResponseListener(this, requestType), new DeviceTokenErrorListener(this, requestType), emailId, token, userType);
        addToRequestQueue(request);

    }


    public void requestCustomerLogin(final RequestType requestType, final String url, final String customerId, final String username, final String password) {

        CustomerLoginRequest request = new CustomerLoginRequest(this, Request.Method.POST, url, new CustomerLoginResponseListener(this, requestType), new CustomerLoginErrorListener(this, requestType), customerId, username, password);
        addToRequestQueue(request);

    }


    public void requestEngineerLogin(final RequestType requestType, final String url, final String email, final String password, final String company) {

        // EngineerLoginRequest expects company first, so this method's email, password, company
        // order is rearranged here.
        EngineerLoginRequest request = new EngineerLoginRequest(this, Request.Method.POST, url, new EngineerLoginResponseListener(this, requestType), new EngineerLoginErrorListener(this, requestType), company, email, password);
        addToRequestQueue(request);

    }


    public void requestWebView(final RequestType requestType, final String url) {
        // Sends a POST to url with no form fields; its result is routed by requestType like the
        // other requests.
        WebViewRequest request = new WebViewRequest(this, Request.Method.POST, url, new WebViewResponseListener(this, requestType), new WebViewErrorListener(this, requestType));
        addToRequestQueue(request);
    }


    /**
     * Keys that pick which registered callback receives a result; callers choose the value passed
     * to each request method.
     */
    public enum RequestType {
        LOGIN_SERVICE,
        DEVICE_TOKEN,
        CALL_WEBVIEW,
        CUSTOMER_LOGIN,
        ENGINEER_LOGIN,
        COMPANY_LIST;
    }


}
