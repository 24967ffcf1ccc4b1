/*
 * Collects notification settings in fields and turns them into a Notification in build. The fields
 * and setters only store values. build copies them onto a NotificationCompat.Builder for
 * channelId, adds the small icon, style and progress only when they are set, and then ORs the
 * flags gathered by setFlag into the result. The notification field carries when, icon and flags
 * through to build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * The export notification's builder: title, text, tap intent, large icon, flags, priority and a
 * progress bar; notification holds the icon and time the caller sets directly. build() makes the
 * Notification through NotificationCompat.Builder on the given channel.
 */
public class NotificationBuilder {
    /**
     * The longest text limitText keeps, 5120 characters.
     */
    private static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Bitmap largeIcon;
    public int priority;
    public NotificationCompat.Style style;
    private int progressMax;
    private int progress;
    private boolean progressIndeterminate;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // Time stamp set at creation; build passes it to setWhen, so every build shows the same
        // time.
        notification.when = System.currentTimeMillis();
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence limitText(CharSequence text) {
        if (text == null || text.length() <= MAX_TEXT_LENGTH) {
            return text;
        }
        // A 6000-character text comes back as its first 5120 characters; shorter text and null are
        // returned unchanged.
        return text.subSequence(0, MAX_TEXT_LENGTH);
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** Sets or clears a Notification flag (e.g. 16, FLAG_AUTO_CANCEL). */
    public void setFlag(int mask, boolean value) {
        if (value) {
            // With mask 16 and flags 0, the flags become 16; clearing 16 again gives 0. Other bits
            // stay as they were.
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setStyle(NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        this.progressMax = max;
        this.progress = progress;
        this.progressIndeterminate = indeterminate;
        return this;
    }

    public Notification build() {
        // Only-alert-once keeps repeated posts of the same progress notification from alerting
        // again.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setWhen(notification.when)
                .setOnlyAlertOnce(true);
        // An icon of 0 means none was set, and the builder is then left without a small icon.
        if (notification.icon != 0) {
            b.setSmallIcon(notification.icon);
        }
        if (style != null) {
            b.setStyle(style);
        }
        // Progress shows when a maximum above zero is set or the bar is indeterminate. For
        // example, setProgress(100, 40, false) gives a bar at 40 of 100, while 0, 0, false gives
        // no bar.
        if (progressMax > 0 || progressIndeterminate) {
            b.setProgress(progressMax, progress, progressIndeterminate);
        }
        Notification built = b.build();
        // Flags from setFlag are added after build, so they join the ones NotificationCompat set.
        built.flags |= notification.flags;
        return built;
    }
}
