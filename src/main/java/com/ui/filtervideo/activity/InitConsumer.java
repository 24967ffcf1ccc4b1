/*
 * Turns the load result into screen state and a playing preview. It fills the activity's duration,
 * size and scale fields and resets the play-time bar and labels. It then prepares a looping
 * MediaPlayer on the video path asynchronously, and playback, the pause icon, the animation and
 * the ticker start only in the prepared callback.
 */
package com.ui.filtervideo.activity;

import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.admaker.videoeditor.R;

import java.util.function.Consumer;

/**
 * Gets the filter screen's loaded video facts ({durationMs, width, height}) on the main thread:
 * sets the duration, size, scale and time labels, and starts the preview player (looping), drawn
 * on the preview surface once it exists.
 */
public class InitConsumer implements Consumer<Object> {
    public final TrimVideoActivity activity;

    public InitConsumer(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The result must be a long[] of at least three values, or this line throws.
        long[] facts = (long[]) result;
        activity.duration = facts[0];
        activity.videoWidth = (int) facts[1];
        activity.videoHeight = (int) facts[2];
        activity.totalDuration = facts[0] / 1000f;
        // Pixels per millisecond: an availableWidth of 1000 over 12500 ms gives 0.08, and a zero
        // duration gives 0 instead of dividing by zero.
        activity.scale = facts[0] > 0 ? activity.availableWidth / (float) facts[0] : 0f;
        if (activity.sbPlayTime != null) {
            // The bar counts whole seconds, so 12.5 s gives a max of 12.
            activity.sbPlayTime.setMax((int) activity.totalDuration);
            activity.sbPlayTime.setProgress(0);
        }
        if (activity.tvTime != null && activity.tvEndTime != null) {
            activity.updateTimeLabels(0);
        }
        MediaPlayer player = new MediaPlayer();
        activity.mediaPlayer = player;
        try {
            player.setDataSource(activity.videoPath);
            player.setLooping(true);
            SurfaceView preview = activity.findViewById(R.id.glsurfaceview);
            // The surface is attached only if it already exists and is valid; otherwise the player
            // gets none here.
            if (preview != null && preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                player.setSurface(preview.getHolder().getSurface());
            }
            player.setOnPreparedListener(prepared -> {
                if (activity.isSaving || activity.isFinishing()) {
                    return;
                }
                prepared.start();
                activity.filterPlayPause.setImageResource(R.drawable.ic_seek_pause);
                activity.startAnimation();
                // Removing before posting keeps a single ticker running even if one was already
                // queued.
                activity.handler.removeCallbacks(activity.progressUpdater);
                activity.handler.post(activity.progressUpdater);
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
