/*
 * Dialog button handler that removes every WebView cookie and then closes WebScreen, so the next
 * web session starts with no stored login cookies.
 */
package com.lanlavo.services;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

class WebScreenClearCookiesListener implements DialogInterface.OnClickListener {

    final WebScreen screen;

    WebScreenClearCookiesListener(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The sync manager instance is created before CookieManager is used, which older WebView
        // versions need.
        CookieSyncManager.createInstance(screen);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        screen.finish();
    }
}
