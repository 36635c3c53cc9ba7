package com.app.network;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks READ_EXTERNAL_STORAGE for storage access and, when it is missing, starts the request
 * flow, either at once or after a rationale dialog whose button triggers
 * PermissionRationaleListener.
 */
public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermission(Context context) {
        // Below Android M, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // After the dialog is shown, control falls through to the final return false,
                    // and the request is only made if the user taps the positive button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new PermissionRationaleListener(context));
                    builder.create().show();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                    // requestPermissions returns at once and the user's answer arrives later, so
                    // false here means access is not available yet.
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        // Only the rationale branch reaches this line. The context must be an Activity in both M+
        // branches, or the casts throw ClassCastException.
        return false;
    }


}
