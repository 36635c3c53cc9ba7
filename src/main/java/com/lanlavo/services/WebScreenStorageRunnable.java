/*
 * Runnable that sets WebScreen's storageDir to the external storage root and then uploads the
 * given path through the handler's screen.
 */
package com.lanlavo.services;

import android.os.Environment;

class WebScreenStorageRunnable implements Runnable {

    final WebScreen.UploadHandler holder;
    final String path;

    WebScreenStorageRunnable(WebScreen.UploadHandler holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void run() {
        // storageDir is set before uploadFile, so the upload sees the current external storage
        // path.
        holder.screen.storageDir = Environment.getExternalStorageDirectory().toString();
        holder.screen.uploadFile(this.path);
    }
}
