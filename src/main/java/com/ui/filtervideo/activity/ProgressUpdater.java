/*
 * Shows the player's position in whole seconds on the bar and labels, then reposts itself on the
 * activity's handler. It stops once the player is paused, absent or in a bad state.
 */
package com.ui.filtervideo.activity;

/**
 * The filter screen's play-time ticker: shows the player's position on the play-time bar and in
 * the time labels, again every half second while the video plays.
 */
public class ProgressUpdater implements Runnable {
    public final TrimVideoActivity activity;

    public ProgressUpdater(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer == null || activity.sbPlayTime == null) {
            return;
        }
        int seconds;
        try {
            // Positions truncate to seconds, so 4700 ms shows as 4.
            seconds = activity.mediaPlayer.getCurrentPosition() / 1000;
            activity.sbPlayTime.setProgress(seconds);
            activity.updateTimeLabels(seconds);
            if (!activity.mediaPlayer.isPlaying()) {
                return;
            }
        } catch (IllegalStateException e) {
            return;
        }
        activity.handler.postDelayed(this, 500L);
    }
}
