/*
 * Follows a photo from WebScreen's Upload button to the portal server, covering the gallery path,
 * the camera path, the storage permission request and failures. choose presses Upload and then an
 * item of the choices dialog, where 0 is Take Photo and 1 is Choose from Library. Each test
 * answers the started activity itself through receiveResult. The upload runs on a background
 * thread, so tests wait with waitFor until the completion toast appears.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** A photo from WebScreen's Upload button to the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends PortalTest {

    /**
     * The permission that the choices wait for before opening the camera or the gallery.
     */
    static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    static WebScreen openWithPermission(boolean granted) {
        if (granted) {
            // Granted on the application before the screen opens; when it is not granted, it stays
            // denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return WebScreenTest.open("customer");
    }

    /** Presses Upload, then the given item of the choices dialog. */
    static void choose(WebScreen screen, int item) {
        screen.findViewById(R.id.btnUpload).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextAction(WebScreen screen) {
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // Returns the action of the next activity started for a result and removes it from the
        // queue, or null when none is queued.
        return next == null ? null : next.intent.getAction();
    }

    static Intent picked(File file) {
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void pickedFileReachesThePortalWholeAndThePageLoadsAgain() throws Exception {
        WebScreen screen = openWithPermission(true);
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            // The pattern varies along the file, so a dropped, added or misplaced byte breaks the
            // comparison.
            bytes[i] = (byte) (i * 7);
        }
        File file = new File(screen.getCacheDir(), "job.png");
        Files.write(file.toPath(), bytes);
        String page = shadowOf(WebScreenTest.webView(screen)).getLastLoadedUrl();
        // Blanking the page first makes the final check prove that the upload loaded the start
        // page again.
        WebScreenTest.webView(screen).loadUrl("about:blank");

        choose(screen, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as the gallery would, with the file's Uri as the result data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked(file));

        waitFor(() -> "File Upload Complete.".equals(ShadowToast.getTextOfLatestToast()));
        // The portal records uploads by file name, and all 3000 bytes must arrive unchanged.
        assertArrayEquals(bytes, portal.uploads.get("job.png"));
        assertTrue(ShadowToast.showedToast("Uploaded job.png (3000 bytes)"));
        assertEquals(page, shadowOf(WebScreenTest.webView(screen)).getLastLoadedUrl());
    }

    @Test
    public void withoutPermissionTheChoiceWaitsForTheRequest() {
        WebScreen screen = openWithPermission(false);
        choose(screen, 1);
        // Without the permission, request code 123 is used instead of opening the gallery.
        // Robolectric records it as a started request-permissions activity, and nothing else
        // follows.
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextAction(screen));
        assertNull(nextAction(screen));
        // A denied result starts nothing. A granted one starts the pick that was chosen before the
        // request.
        screen.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(nextAction(screen));
        screen.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, nextAction(screen));

        // When Android says to explain, the rationale dialog asks before the request.
        WebScreen explained = openWithPermission(false);
        shadowOf(explained.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        choose(explained, 0);
        // When a rationale is due, the request waits until the dialog's positive button is
        // pressed.
        assertNull(shadowOf(explained).getLastRequestedPermission());
        WebScreenTest.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(123, shadowOf(explained).getLastRequestedPermission().requestCode);
    }

    @Test
    public void missingFileOrRefusedUploadIsNotReportedComplete() throws Exception {
        WebScreen screen = openWithPermission(true);
        choose(screen, 1);
        File missing = new File(screen.getCacheDir(), "gone.png");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(missing));
        // The missing file shows up as a log entry under this tag holding its path, and the portal
        // receives nothing.
        waitFor(() -> !ShadowLog.getLogsForTag("Source File not exist :").isEmpty());
        assertEquals(missing.getPath(), ShadowLog.getLogsForTag("Source File not exist :").get(0).msg);
        assertTrue(portal.uploads.isEmpty());

        // The portal answers with an error status.
        HttpURLConnection refused = (HttpURLConnection) new URL(WebScreen.PORTAL_URL + "noSuchPage").openConnection();
        // Run directly on the test thread, the response runnable reads the refused connection's
        // reply and shows the error toast.
        new WebScreenUploadResponseRunnable(screen, refused).run();
        assertEquals("Got Exception : see logcat ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takePhotoUploadsTheCamerasPicture() throws Exception {
        WebScreen screen = openWithPermission(true);
        choose(screen, 0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's reply carries an 8x8 bitmap in the "data" extra, where onActivityResult
        // reads it.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, photo);

        waitFor(() -> "File Upload Complete.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, portal.uploads.size());
        String name = portal.uploads.keySet().iterator().next();
        assertTrue(name.endsWith(".jpg"));
        // The uploaded bytes must match the JPEG that WebScreen wrote to its cache under the same
        // name.
        assertArrayEquals(Files.readAllBytes(new File(screen.getCacheDir(), name).toPath()), portal.uploads.get(name));
    }
}
