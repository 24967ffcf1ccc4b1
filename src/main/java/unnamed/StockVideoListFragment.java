/*
 * Fragment that opens a stock video preview after an optional interstitial ad. selectedVideo must
 * be set before an ad outcome arrives. Every outcome (closed, not loaded yet, failed) calls
 * openSelectedVideo, so the preview opens whether or not the ad ran. The preview's result comes
 * back under previewRequestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

/**
 * The stock video list of the video library.
 */
public class StockVideoListFragment extends Fragment implements AdCallbacks {
    /**
     * Static, so every instance shares this request code and sees any change to it.
     */
    public static int previewRequestCode = 1001;

    public Activity activity;

    /**
     * 1 opens the portrait preview; any other value opens the landscape one.
     */
    public int orientation = 1;

    public TextView txtSource;

    public TextView txtBy;

    public RecyclerView tagList;

    public TagAdapter tagAdapter;

    /** How videos are picked in this list. */
    public static int selectionMode;

    /** Click guard: a tap locks further taps until unlockRunnable runs 500 ms later. */
    public boolean clickLocked;
    /**
     * new Handler() binds to the looper of the thread that builds the fragment; it is used to post
     * unlockRunnable.
     */
    public final Handler clickHandler = new Handler();
    /**
     * It only clears the flag; posting it after a tap is left to the tap handler.
     */
    public final Runnable unlockRunnable = () -> clickLocked = false;

    /** The video tapped last, opened once any interstitial is over. */
    public StockVideo selectedVideo;

    /**
     * Opens the preview of the selected video, portrait or landscape after the list's orientation.
     */
    public void openSelectedVideo() {
        // Nothing opens without a selection or with a gone activity, so an ad callback that
        // arrives after the screen is left is ignored.
        if (selectedVideo == null || !StockVideoUtils.isActivityAlive(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole bundle travels under the single extra "bundle", so the preview reads these
        // keys from it rather than from the intent itself.
        bundle.putSerializable("stockObj", selectedVideo);
        bundle.putInt("orientation", orientation);
        bundle.putInt("is_from_five_img", 1);
        Intent intent = new Intent(activity, orientation == 1 ? ObStockVidPreviewPortraitActivity.class : ObStockVidPreviewLandscapeActivity.class);
        intent.putExtra("bundle", bundle);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, previewRequestCode);
    }

    /**
     * Both progress hooks are empty, so nothing is shown while an ad loads.
     */
    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * All three ad outcomes lead to the same call, so a failed or missing ad never blocks the
     * preview.
     */
    @Override
    public void onAdClosed() {
        openSelectedVideo();
    }

    @Override
    public void notLoadedYetGoAhead() {
        openSelectedVideo();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        openSelectedVideo();
    }

    /**
     * Loads the list again from the first page.
     */
    public void refreshList() {
    }
}
