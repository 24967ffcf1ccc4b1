/*
 * Writes the shared player's position and the crop activity's stored duration as mm:ss into two
 * labels; with no player it writes nothing.
 */
package unnamed;

import com.ui.videcrop.VideoCropActivity;

/**
 * Kind 21: the crop screen's progress tick after a scrub; it shows the shared player's position
 * in the progress and duration labels.
 */
public final class ScheduledTask implements Runnable {
    public final Object target;
    public final int kind;

    public ScheduledTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoCropActivity activity = (VideoCropActivity) target;
        if (AudioManager.getInstance().player == null) {
            return;
        }
        long position = AudioManager.getInstance().player.getCurrentPosition();
        activity.formatBuilder.setLength(0);
        // Example: 125000 ms gives 125000 / 60000 = 2 and (125000 / 1000) % 60 = 5, so 02:05;
        // minutes do not wrap, so 3725000 ms gives 62:05.
        String time = activity.formatter.format("%02d:%02d", position / 60000L, (position / 1000L) % 60).toString();
        if (activity.mTvProgress != null) {
            activity.mTvProgress.setText(time);
        }
        if (activity.mTvDuration != null) {
            long duration = activity.durationMs;
            activity.mTvDuration.setText(String.format("%02d:%02d", duration / 60000L, (duration / 1000L) % 60));
        }
    }
}
