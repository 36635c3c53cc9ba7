/*
 * Handles picks in WebScreen's photo-source dialog. The picked item's label selects the action:
 * camera, library or cancel. The choice is written to screen.photoChoice before PermissionHelper's
 * storage check decides whether the action runs now.
 */
package com.lanlavo.services;

import android.content.DialogInterface;

import com.app.network.PermissionHelper;

class WebScreenPhotoChoiceListener implements DialogInterface.OnClickListener {

    final WebScreen screen;
    final CharSequence[] items;

    WebScreenPhotoChoiceListener(WebScreen screen,
                                 CharSequence[] items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The check runs before the label is examined, so it also runs when Cancel is picked.
        boolean check = PermissionHelper.checkStoragePermission(screen);
        // Matching is by exact label text at index which; a label that matches none of the three
        // does nothing.
        if (items[which].equals("Take Photo")) {
            // Stored even when permission is missing; only the takePhoto call depends on check.
            screen.photoChoice = "Take Photo";
            if (check) {
                screen.takePhoto();
            }
        } else if (items[which].equals("Choose from Library")) {
            screen.photoChoice = "Choose from Library";
            if (check) {
                screen.chooseFromLibrary();
            }
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
