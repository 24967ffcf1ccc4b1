/*
 * Wraps a context and looks up the system NotificationManager once, when it is made, for callers
 * to post or cancel notifications.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Gives the app's notification manager.
 */
public class NotificationHelper extends ContextWrapper {

    public final NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        manager = (NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
