/*
 * Saves each refreshed InstanceID token to the app's private preferences.
 */
package push.notification.dcc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanlavo.services.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private String tag = MyFirebaseInstanceIdService.class.getSimpleName();

    /**
     * Stores the current InstanceID token in the app's shared preferences.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.a().d();
        Log.d(tag, refreshedToken);
        // The preferences file name and the token key both come from string resources, so any code
        // reading the token must use the same two resources.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(getString(R.string.DCC_PREF), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(getString(R.string.DCC_TOKEN), refreshedToken);
        // commit writes synchronously, so the token is stored before onTokenRefresh returns.
        editor.commit();
    }
}
