package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Both methods use the same channel id, so the getter finds the channel the factory creates.
 */
public abstract class OfflineNotificationChannels {
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * i is passed as the channel importance.
     */
    public static NotificationChannel createOfflineChannel(int i) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i);
    }
}
