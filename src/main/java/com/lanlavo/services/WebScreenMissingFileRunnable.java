/*
 * Runnable that records a missing source file by logging its path at error level, without showing
 * anything to the user.
 */
package com.lanlavo.services;

import android.util.Log;

class WebScreenMissingFileRunnable implements Runnable {

    final WebScreen screen;
    final String path;

    WebScreenMissingFileRunnable(WebScreen screen, String path) {
        this.screen = screen;
        this.path = path;
    }

    @Override
    public void run() {
        Log.e("Source File not exist :", path);
    }
}
