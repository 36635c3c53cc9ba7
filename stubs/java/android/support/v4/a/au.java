// Stand-in for the support library's NotificationCompat, under the shrunk name the app calls: its builder hands on to android.app.Notification.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class au {

    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        /** setContentTitle */
        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setAutoCancel */
        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setSmallIcon */
        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setSound */
        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** setContentIntent */
        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
