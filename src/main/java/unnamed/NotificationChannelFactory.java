/*
 * Makes and configures the export channel: createChannel builds it with low importance, and
 * setupChannel silences it. Most channel settings take effect only when the channel is created
 * with the NotificationManager, so setupChannel has to run before that.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The notification channel of the editor's export progress ("CHANNEL_1").
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class NotificationChannelFactory {
    /**
     * Id shared by the channel and by the notifications posted on it.
     */
    public static final String CHANNEL_ID = "CHANNEL_1";

    private NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Export", NotificationManager.IMPORTANCE_LOW);
    }

    /** Quiet: no sound, no vibration, no badge for the progress notification. */
    public static void setupChannel(NotificationChannel channel) {
        channel.setDescription("Progress of video exports");
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }
}
