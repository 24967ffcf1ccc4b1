package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Gives the app's notification manager, with the app's notification channel in place.
 */
public class NotificationHelper extends ContextWrapper {

    public static final String CHANNEL_ID = "app_notifications";

    public final NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        manager = (NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
