/*
 * Hosts the signed-in portal in a WebView and lets the user send a photo to it. onCreate reads the
 * webtype extra once, picks the customer or engineer set of web clients and button listeners, and
 * loads a page URL built from that type's intent extras. Upload goes through a choices dialog to
 * the camera or the gallery. onActivityResult turns the result into a file path, and UploadHandler
 * passes it on a background thread to uploadFile. uploadFile sends multipart form data over
 * HttpURLConnection, then hands the response and a reload of the same page back to the UI thread.
 */
package com.lanlavo.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The portal after sign-in, for the webtype that the login fragment gives: "customer" or "engineer".
 */
public class WebScreen extends Activity {

    static final String TAG = WebScreen.class.getSimpleName();
    static final String PORTAL_URL = "http://portal.example/user/";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    static final int REQUEST_CAMERA = 1;
    static final int SELECT_FILE = 2;

    ProgressBar progressBar;
    /**
     * onRequestPermissionsResult compares photoChoice with the dialog's labels, so it must hold
     * one of them for a granted permission to do anything.
     */
    String photoChoice;
    String storageDir;

    private WebView webView;
    private String webtype;
    /**
     * The page loaded at start, kept so that a finished upload can load it again.
     */
    private String pageUrl;
    private final UploadHandler uploadHandler = new UploadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_screen);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Read once here; every later customer or engineer branch tests this value through
        // isCustomer.
        webtype = getIntent().getStringExtra("webtype");
        if (isCustomer()) {
            pageUrl = portalPage("email", "customerId", "password");
            webView.setWebViewClient(new WebScreenCustomerWebViewClient(this));
            webView.setWebChromeClient(new WebScreenCustomerChromeClient(this));
            findViewById(R.id.btnUpload).setOnClickListener(new WebScreenCustomerClickListener(this));
            findViewById(R.id.btnReload).setOnClickListener(new WebScreenCustomerReloadClickListener(this));
        } else {
            // Any webtype other than "customer", including none at all, takes the engineer branch.
            pageUrl = portalPage("email", "password", "company");
            webView.setWebViewClient(new EngineerWebViewClient(this));
            webView.setWebChromeClient(new EngineerWebChromeClient(this));
            findViewById(R.id.btnUpload).setOnClickListener(new EngineerWebViewClickListener(this));
            findViewById(R.id.btnReload).setOnClickListener(new EngineerReloadClickListener(this));
        }
        findViewById(R.id.btnLogout).setOnClickListener(new WebScreenLogoutClickListener(this));
        loadUrl(pageUrl);
    }

    private boolean isCustomer() {
        return "customer".equals(webtype);
    }

    /**
     * The portal page for this webtype, with the given extras as query parameters.
     */
    private String portalPage(String... extras) {
        StringBuilder url = new StringBuilder(PORTAL_URL).append(webtype);
        try {
            for (int i = 0; i < extras.length; i++) {
                url.append(i == 0 ? '?' : '&').append(extras[i]).append('=')
                        .append(URLEncoder.encode(getIntent().getStringExtra(extras[i]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run; the exception is rethrown unchecked rather than swallowed.
            throw new RuntimeException(e);
        }
        return url.toString();
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    void reload() {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back alone does not close the screen; leaving
        // depends on the dialog's Yes listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("Do you want to leave?");
        if (isCustomer()) {
            builder.setPositiveButton("Yes", new WebScreenCustomerFinishDialogListener(this));
            builder.setNegativeButton("No", new WebScreenCustomerNoOpDialogListener(this));
        } else {
            builder.setPositiveButton("Yes", new EngineerFinishDialogListener(this));
            builder.setNegativeButton("No", new EngineerNoOpDialogListener(this));
        }
        builder.show();
    }

    void confirmLogout() {
        new AlertDialog.Builder(this).setMessage("Do you want to log out?")
                .setPositiveButton("Yes", new WebScreenClearCookiesListener(this))
                .setNegativeButton("No", new WebScreenNoOpDialogListener(this))
                .show();
    }

    void showPhotoChoices() {
        // The dialog reports the clicked index, so this order fixes what the tests select: 0 is
        // Take Photo, 1 is Choose from Library and 2 is Cancel.
        CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        new AlertDialog.Builder(this).setTitle("Add Photo!")
                .setItems(items, new WebScreenPhotoChoiceListener(this, items))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 is the code the permission request uses, as UploadTest asserts. A denied or empty
        // result does nothing; once access is granted, the remembered photoChoice decides which
        // action runs.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if ("Take Photo".equals(photoChoice)) {
                takePhoto();
            } else if ("Choose from Library".equals(photoChoice)) {
                chooseFromLibrary();
            }
        }
    }

    void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    void chooseFromLibrary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker, or one that returns no data, ends here without uploading.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries a Bitmap in the "data" extra. It is written as a JPEG at
            // quality 90 to a cache file named by the current time in milliseconds plus ".jpg".
            File photo = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e(TAG, "Could not save the photo", e);
                // If the file cannot be written, nothing is uploaded.
                return;
            }
            uploadHandler.upload(photo.getAbsolutePath());
        } else if (requestCode == SELECT_FILE) {
            Uri uri = data.getData();
            // The Uri's own path is the fallback. It is replaced by the DATA column only when the
            // resolver returns a cursor with at least one row.
            String path = uri.getPath();
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            uploadHandler.upload(path);
        }
    }

    /**
     * Posts the file at path to the portal as multipart form data, with the user's email and webtype. Runs off
     * the main thread; what it shows goes to the UI thread.
     */
    void uploadFile(String path) {
        File file = new File(path);
        // A path that is not an existing regular file is reported on the UI thread and never sent.
        if (!file.isFile()) {
            runOnUiThread(new WebScreenMissingFileRunnable(this, path));
            return;
        }
        // The boundary is unique per upload: at 1234 ms it is *****1234*****. Each part starts
        // with "--" plus the boundary, and the body ends with "--" plus the boundary plus "--".
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(PORTAL_URL + "uploadFile").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Both streams close when this block ends, so the request body is complete before
            // getResponseCode reads the reply.
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                 InputStream in = new FileInputStream(file)) {
                writeField(out, boundary, "email", getIntent().getStringExtra("email"));
                writeField(out, boundary, "webtype", webtype);
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8192 bytes until read signals the end. A 20000-byte
                // file goes as 8192, 8192 and 3616 bytes, and a 3000-byte file goes in one write.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            }
            Log.i(TAG, "HTTP Response is : " + conn.getResponseCode());
            // runOnUiThread called from this background thread queues both runnables in order, so
            // the response is handled before the page is loaded again.
            runOnUiThread(new WebScreenUploadResponseRunnable(this, conn));
            runOnUiThread(new WebScreenLoadRunnable(this, pageUrl));
        } catch (MalformedURLException e) {
            // A bad URL gets its own message. Any other failure, including I/O errors and the
            // response code read, is logged and reported generically.
            runOnUiThread(new WebScreenMalformedUrlRunnable(this));
        } catch (Exception e) {
            Log.e(TAG, "Upload file to server exception", e);
            runOnUiThread(new WebScreenExceptionRunnable(this));
        }
    }

    private static void writeField(DataOutputStream out, String boundary, String name, String value) throws IOException {
        // Writes one text part as the boundary line, the disposition header, a blank line, the
        // value as UTF-8 and then CRLF. The value must not be null, since getBytes is called on
        // it.
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(value.getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    /**
     * Hands a picked or taken file to a WebScreenStorageRunnable on its own thread.
     */
    static class UploadHandler {
        final WebScreen screen;

        UploadHandler(WebScreen screen) {
            this.screen = screen;
        }

        void upload(String path) {
            // Each upload gets a new thread, so the network work stays off the main thread and two
            // uploads in a row run at the same time.
            new Thread(new WebScreenStorageRunnable(this, path)).start();
        }
    }
}
