/*
 * Handles the positive button of the storage-permission rationale dialog that PermissionHelper
 * shows, by asking the system for READ_EXTERNAL_STORAGE.
 */
package com.app.network;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionRationaleListener(Context context) {
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface d, int i) {
        // The context must be an Activity or the cast throws. Request code 123 is the same one
        // PermissionHelper uses, so both paths report under one code.
        ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }
}
