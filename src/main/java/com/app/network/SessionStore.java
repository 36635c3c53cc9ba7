/*
 * Keeps customer and engineer login state in the private SharedPreferences file DCCService. The
 * save methods write flags and credentials through one editor made in the constructor, and the
 * getters read them back, returning false or null when nothing was saved.
 */
package com.app.network;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private int mode = Context.MODE_PRIVATE;


    public SessionStore(Context context) {

        this.context = context;
        prefs = this.context.getSharedPreferences("DCCService", mode);
        // This editor is shared by every save and clear, so pending changes collect in it until
        // the next commit.
        editor = prefs.edit();
    }

    public void saveLogin(String email, String pass, String customerId) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("customerId", customerId);
        editor.putString("email", email);
        editor.putString("password", pass);
        // commit writes the changes synchronously before returning.
        editor.commit();
    }


    public void saveEngineer(String eng_email, String eng_password) {
        // Only sets the engineer keys and leaves any customer login data unchanged.
        editor.putBoolean("IsEngineerIn", true);
        editor.putString("eng_email", eng_email);
        editor.putString("eng_password", eng_password);
        editor.commit();
    }


    public void clear() {
        // Removes every key in the file, so the customer and engineer logins are cleared together.
        editor.clear();
        editor.commit();
    }


    public boolean isLoggedIn() {
        return prefs.getBoolean("IsLoggedIn", false);
    }

    public String getEngineerEmail() {
        // Reads the same key as getEngineerLoginEmail.
        return prefs.getString("eng_email", null);
    }

    public String getCustomerId() {
        return prefs.getString("customerId", null);
    }

    public String getEmail() {
        return prefs.getString("email", null);
    }

    public String getPassword() {
        return prefs.getString("password", null);
    }

    public boolean isEngineerIn() {
        return prefs.getBoolean("IsEngineerIn", false);
    }

    public String getEngineerLoginEmail() {
        return prefs.getString("eng_email", null);
    }

    public String getEngineerPassword() {
        return prefs.getString("eng_password", null);
    }

}
