/*
 * Looks up or builds the notification channel with one fixed id, shared by both methods, so a
 * channel built here and then registered can be found again by getOfflineChannel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class OfflineNotificationChannels {
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }
}
