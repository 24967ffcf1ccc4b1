/*
 * Stacks three children in a frame: the player view filling it, the crop overlay filling it on
 * top, and a centred progress bar above both. The overlay reads videoWidth and videoHeight from
 * this view every time it works out the window. The activity must therefore set them before a crop
 * exists; until then getCropRect returns null.
 */
package com.ui.videcrop.cropview.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The crop screen's video view: the player view with the crop window over it and a loading
 * spinner. The activity sets the video size and the aspect ratio the window is held to.
 */
public class CropVideoView extends FrameLayout {

    public final StyledPlayerView playerView;
    public final CropOverlayView cropOverlayView;
    public final ProgressBar loadingView;
    /**
     * aspectX, aspectY and videoRotation are kept here for the activity; the overlay reads only
     * videoWidth and videoHeight.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        // No playback controls are drawn over the video.
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context, this);
        addView(cropOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropOverlayView.fixedAspectRatio = fixedAspectRatio;
        cropOverlayView.invalidate();
    }

    public void setPlayer(ExoPlayer player) {
        playerView.setPlayer(player);
    }

    /** The chosen crop window in video pixels, or null while the video size is unknown. */
    public Rect getCropRect() {
        return cropOverlayView.getCropRect();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Redraws the window on becoming visible, picking up a video size that was set while the
        // view was hidden.
        if (visibility == View.VISIBLE) {
            cropOverlayView.invalidate();
        }
    }
}
