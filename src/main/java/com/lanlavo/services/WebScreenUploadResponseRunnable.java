/*
 * Reads the server's reply to a finished upload on an open HttpURLConnection and reports it with
 * toasts. The body is read in full as UTF-8, logged, and parsed as JSON to show its "message". An
 * IOException shows the exception toast and stops; otherwise a completion toast follows. The
 * connection is always disconnected.
 */
package com.lanlavo.services;

import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;

import org.json.JSONObject;

class WebScreenUploadResponseRunnable implements Runnable {

    final WebScreen screen;
    final HttpURLConnection conn;

    WebScreenUploadResponseRunnable(WebScreen screen, HttpURLConnection conn) {
        this.screen = screen;
        this.conn = conn;
    }

    @Override
    public void run() {
        try {
            // open a stream which can read the server response
            Reader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // Retrieve serverResponse body from stream
            StringBuilder serverResponse = new StringBuilder();
            // Reads one character at a time until read returns -1 at end of stream, so the whole
            // body is buffered before parsing.
            for (int i = reader.read(); i >= 0; i = reader.read())
                serverResponse.append((char) i);
            reader.close();
            String serverResponseInString = serverResponse.toString();
            // The raw body is logged before parsing, so it can still be inspected when parsing
            // fails.
            Log.e(WebScreen.TAG, serverResponseInString);

            //process the server response here
            try {
                JSONObject jObj = new JSONObject(serverResponseInString);
                // getString throws when either key is missing; that is only printed, and the
                // completion toast below still shows.
                String success = jObj.getString("success");
                String message = jObj.getString("message");
                Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException ioex) {
            // An error status or a dropped connection: the upload did not complete.
            ioex.printStackTrace();
            // Runs inline rather than being posted. The return skips the completion toast, while
            // finally still disconnects.
            new WebScreenExceptionRunnable(screen).run();
            return;
        } finally {
            // Runs on every path, including the early return after an IOException.
            conn.disconnect();
        }
        // Reached only when reading the body did not throw, whether or not the JSON parsed.
        Toast.makeText(screen, "File Upload Complete.", Toast.LENGTH_SHORT).show();
    }
}
