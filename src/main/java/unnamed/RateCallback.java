/*
 * Multi-purpose callback whose kind chooses which interface method acts and how captured is cast;
 * each method ignores the kinds that are not its own, and a captured object of the wrong type
 * fails the cast.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.Surface;
import android.view.SurfaceView;

import com.ui.activity.PreviewActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.videcrop.VideoCropActivity;

/**
 * A callback whose kind picks its use; captured is the object it works on. 0: holds the toolbar
 * handed to BaseActivity.setupToolbar. 10: the filter screen's preview surface is ready, so the
 * video player draws on it. 12: the reverse screen's option list picked the reverse mode (0
 * video, 1 video and audio) that Save uses. 2: PreviewActivity's "Crop Video?" dialog (yes: the crop
 * screen, request 200; no: on to the editor). 6: ShareImgActivity's rate dialog (a low rating asks
 * for feedback by mail).
 */
public final class RateCallback implements Runnable, DialogButtonListener, OptionSelectListener, RateListener {
    public final Object captured;
    public final int kind;

    public RateCallback(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 10 attaches the preview surface only when the view, the player and a valid surface
        // all exist; otherwise nothing is attached.
        if (kind == 10) {
            TrimVideoActivity activity = (TrimVideoActivity) captured;
            SurfaceView preview = activity.findViewById(com.admaker.videoeditor.R.id.glsurfaceview);
            if (activity.mediaPlayer != null && preview != null) {
                Surface surface = preview.getHolder().getSurface();
                if (surface != null && surface.isValid()) {
                    activity.mediaPlayer.setSurface(surface);
                }
            }
        }
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for every kind and button before the kind is checked.
        dialog.dismiss();
        if (kind == 2) {
            PreviewActivity activity = (PreviewActivity) captured;
            // If the activity is not alive, nothing is started from it.
            if (!AppUtils.isActivityAlive(activity)) return;
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Yes opens the crop screen with the image path, crop path and ratio, using
                // request code 200; the neutral button does nothing.
                activity.startActivityForResult(VideoCropActivity.createIntent(activity, activity.imagePath,
                        activity.cropPath, activity.ratioHeight, activity.ratioWidth), 200);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                activity.openEditor(activity.imagePath);
            }
        }
    }

    @Override
    public void onRatingSelected(float rating, boolean belowThreshold) {
        // High ratings do nothing here; only a below-threshold rating on kind 6 asks for feedback
        // by mail.
        if (kind == 6 && belowThreshold) {
            RateDialogPresenter.sendFeedback((ShareImgActivity) captured, rating);
        }
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position) {
        if (kind == 12) {
            ReverseVideoFragment fragment = (ReverseVideoFragment) captured;
            fragment.reverseMode = position;
            // Position 1 (video and audio) sets the mix-duration flag, and any other position
            // clears it.
            fragment.check_selected_mix_duration = position == 1;
        }
    }
}
