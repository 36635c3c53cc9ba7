/*
 * Shows a short toast on WebScreen naming a malformed-URL error; the screen reference provides the
 * toast context.
 */
package com.lanlavo.services;

import android.widget.Toast;

class WebScreenMalformedUrlRunnable implements Runnable {

    final WebScreen screen;

    WebScreenMalformedUrlRunnable(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Toast.makeText(screen, "MalformedURLException", Toast.LENGTH_SHORT).show();
    }
}
