// Stand-in for the launcher badge helper, a device feature: the count goes out as a badge broadcast.
package me.leolin.shortcutbadger;

import android.content.Context;
import android.content.Intent;

public final class c {

    public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    /** applyCount */
    public static void a(Context context, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** removeCount */
    public static void a(Context context) {
        a(context, 0);
    }
}
