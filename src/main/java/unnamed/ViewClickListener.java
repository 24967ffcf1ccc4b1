/*
 * Dispatches a click first by the runtime type of target, then by kind. TrimVideoActivity ignores
 * kind and passes the clicked view to its own onClick, so that handler tells save from play. A
 * target of any other type, or an unknown kind, makes the click do nothing.
 */
package unnamed;

import android.view.View;

import android.content.Intent;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.PreviewActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Click listener whose target and kind pick the action. VideoTrimmerView: 0 cancel, 1 play /
 * pause, 2 back, 3 save (trim). TrimVideoActivity (its view binding): 0 save, 1 play / pause, both
 * through the activity's onClick. PreviewActivity: 0 closes the purchase dialog, 1 opens the
 * purchase screen, 2 closes the screen, 3 retries the failed load from the error view.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof VideoTrimmerView) {
            VideoTrimmerView trimmerView = (VideoTrimmerView) target;
            switch (kind) {
                // Cancel and back share one path through onBackPressed, so the activity's back
                // handling decides what closing the trimmer does.
                case 0:
                case 2:
                    trimmerView.activity.onBackPressed();
                    break;
                case 1:
                    trimmerView.togglePlayback();
                    break;
                case 3:
                    VideoTrimmerView.trimVideo(trimmerView);
                    break;
                default:
                    break;
            }
        } else if (target instanceof TrimVideoActivity) {
            ((TrimVideoActivity) target).onClick(view);
        } else if (target instanceof PreviewActivity) {
            onPreviewClick((PreviewActivity) target);
        }
    }

    private void onPreviewClick(PreviewActivity activity) {
        switch (kind) {
            case 0:
                // The dialog may never have been created, so it is null-checked before dismiss.
                if (activity.purchaseDialog != null) activity.purchaseDialog.dismiss();
                break;
            case 1: {
                if (activity.purchaseDialog != null) activity.purchaseDialog.dismiss();
                // Kind 1 closes the dialog first, then opens BaseFragmentActivity with
                // EXTRA_FRAGMENT_SIGNUP set to 4, and leaves the preview open.
                Intent intent = new Intent(activity, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
                activity.startActivity(intent);
                break;
            }
            case 2:
                activity.finish();
                break;
            case 3:
                retryPreview(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the error view and loads again: a downloaded video is played again, a video not yet
     * downloaded is downloaded, and an image is loaded again.
     */
    private static void retryPreview(PreviewActivity activity) {
        // Without an imagePath there is nothing to reload, so the error view stays visible.
        if (activity.imagePath == null) return;
        activity.errorView.setVisibility(android.view.View.GONE);
        // The order matters: an existing local videoPath wins. Otherwise the extension of
        // imagePath decides, so clip.mp4 is downloaded and photo.jpg goes to the image loader.
        if (activity.videoPath != null && PathUtils.fileExists(activity.videoPath)) {
            activity.playVideo(activity.videoPath);
        } else if ("mp4".equals(PathUtils.getExtension(activity.imagePath))) {
            activity.progressBar.setVisibility(android.view.View.VISIBLE);
            activity.downloadVideo(activity.imagePath);
        } else {
            activity.imageLoader.load(activity.previewImage, activity.imagePath, new ImageCallback(activity, 16));
        }
    }
}
