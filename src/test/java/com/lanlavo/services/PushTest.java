/*
 * Exercises the app's push handling through its Firebase services. A refreshed token must be saved
 * in preferences and sent by the next login, and an incoming message must raise a notification and
 * set the launcher badge. Messages are built as MESSAGING_EVENT intents and delivered through
 * onStartCommand, or passed straight to onMessageReceived on a worker thread. Badge values are
 * read from the last broadcast the application sent.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.c.av;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.c;
import push.notification.dcc.MyFirebaseInstanceIdService;
import push.notification.dcc.MyFirebaseMessagingService;

/** The push token, push messages and com.google.firebase.a.a. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends PortalTest {

    static int lastBadge() {
        // Takes the newest broadcast, checks its action, and returns its badge_count extra, or -1
        // when that extra is missing.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(c.ACTION, last.getAction());
        return last.getIntExtra("badge_count", -1);
    }

    static Intent message(String... keysAndValues) {
        // Arguments pair up as key then value: message("Message", "Job 7 assigned", "NotiCount",
        // "3") gives the extras from=portal, Message=Job 7 assigned and NotiCount="3", all as
        // strings. An odd count runs past the end of the array.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "portal");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    @Test
    public void refreshedTokenIsStoredAndSentWithTheNextLogin() throws Exception {
        // Starting the service with the token-refresh action makes it handle a new token.
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        String token = FirebaseInstanceId.a().d();
        // The token is stored in private preferences whose file and key names come from string
        // resources.
        assertEquals(token, app.getSharedPreferences(app.getString(R.string.DCC_PREF), Context.MODE_PRIVATE)
                .getString(app.getString(R.string.DCC_TOKEN), null));

        LoginTest.customerLogin(LoginTest.openLogin(), false);
        // The next customer login sends the stored token, and the portal records it under the
        // customer's key.
        assertEquals(token, portal.tokens.get("customer:alice"));
    }

    @Test
    public void messageShowsNotificationOpeningLoginAndSetsTheBadge() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
                message("Message", "Job 7 assigned", "NotiCount", "3")).create().startCommand(0, 1).get();
        // Notification id 0 is the one the service posted for this message.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("DCC Service", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Job 7 assigned", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.service_logoalert, shown.getSmallIcon().getResId());
        // Tapping the notification opens the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(3, lastBadge());

        // A second message with NotiCount 0 sets the badge to 0 rather than leaving it at 3.
        service.onStartCommand(message("Message", "All done", "NotiCount", "0"), 0, 2);
        assertEquals(0, lastBadge());
    }

    @Test
    public void unreadablePayloadShowsToastAndKeepsTheLastCount() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
                message("Message", "Job 7 assigned", "NotiCount", "3")).create().startCommand(0, 1).get();
        // Firebase hands messages to onMessageReceived on its own worker thread.
        Throwable[] thrown = new Throwable[1];
        // This payload has no NotiCount.
        Thread worker = new Thread(() -> service.onMessageReceived(new a("portal", Map.of("Message", "Job 8 assigned"))));
        worker.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        worker.start();
        worker.join();
        // No exception may escape the worker thread. The error toast is posted, so it shows only
        // after the main looper runs, and the badge stays at the first message's 3.
        assertNull(thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something wrong, Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lastBadge());
    }

    @Test
    public void firebaseAKeepsItsAvAndRefusesNull() {
        av impl = new av() { };
        // Asserts only that the constructor keeps its argument in field a and throws
        // NullPointerException for null.
        assertSame(impl, ReflectionHelpers.getField(new com.google.firebase.a.a(impl), "a"));
        assertThrows(NullPointerException.class, () -> new com.google.firebase.a.a(null));
    }
}
