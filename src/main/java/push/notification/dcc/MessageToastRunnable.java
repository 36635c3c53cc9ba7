/*
 * Wraps a long toast of fixed text in a Runnable so it can be posted to a thread with a looper,
 * such as the main thread, instead of being shown directly.
 */
package push.notification.dcc;

import android.content.Context;
import android.widget.Toast;

class MessageToastRunnable implements Runnable {

    final Context context;
    final String text;

    MessageToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
