/*
 * Shows a short toast on WebScreen pointing to logcat; WebScreenUploadResponseRunnable runs it
 * directly after an upload IOException.
 */
package com.lanlavo.services;

import android.widget.Toast;

class WebScreenExceptionRunnable implements Runnable {

    final WebScreen screen;

    WebScreenExceptionRunnable(WebScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Toast.makeText(screen, "Got Exception : see logcat ", Toast.LENGTH_SHORT).show();
    }
}
