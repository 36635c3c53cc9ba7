/*
 * Turns each incoming push message into a notification that opens LoginActivity. The message text
 * and badge count are read from the data payload's JSON, and the launcher badge is updated. A
 * message without data or with a bad payload keeps the values left in the fields from the previous
 * message.
 */
package push.notification.dcc;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.a.au;
import android.util.Log;

import com.lanlavo.services.LoginActivity;
import com.lanlavo.services.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.a;

import me.leolin.shortcutbadger.c;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The log tag is taken from MyFirebaseInstanceIdService, so these log lines appear under that
     * class's name.
     */
    private String tag = MyFirebaseInstanceIdService.class.getSimpleName();
    private String message;
    private int notiCount;

    @Override
    public void onMessageReceived(a remoteMessage) {
        Log.e(tag, remoteMessage.a() + "");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (remoteMessage.b().size() > 0) {
            Log.d(tag, "Message data payload: " + remoteMessage.b());
            try {
                // The JSON is built from the data map; if either the Message or the NotiCount key
                // is missing, the catch runs.
                JSONObject json = new JSONObject(remoteMessage.b());
                message = json.getString("Message");
                notiCount = json.getInt("NotiCount");
            } catch (Exception e) {
                // Messages arrive on the messaging worker thread: the toast is shown from the main thread.
                new Handler(Looper.getMainLooper()).post(new MessageToastRunnable(getApplicationContext(), "Something wrong, Please try again"));
            }
            // Runs even after a parse failure, using the count the previous message left, which is
            // 0 before any message has set it.
            updateBadgeCount(notiCount);
        }
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        au.d notificationBuilder = new au.d(this);
        notificationBuilder.a("DCC Service");
        notificationBuilder.b(message);
        notificationBuilder.a(true);
        notificationBuilder.a(R.drawable.service_logoalert);
        notificationBuilder.a(defaultSoundUri);
        notificationBuilder.a(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means each new message replaces the earlier notification.
        notificationManager.notify(0, notificationBuilder.a());

    }


    /**
     * Badge Count Update
     *
     * @param count badge count; zero or less removes the badge
     */
    private void updateBadgeCount(int count) {
        if (count > 0) {
            c.a(this, count);
        } else {
            c.a(this);
        }
    }

}
