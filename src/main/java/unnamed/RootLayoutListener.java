/*
 * Runs on every layout pass and judges the keyboard from how much of the root view's height lies
 * below the visible window frame.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Watches the home screen's root layout: while the soft keyboard covers part of the screen the
 * banner ad is hidden, and shown again when it closes (kind 0).
 */
public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NEWBusinessCardMainActivity activity;
    public final View rootView;
    public final int kind;

    public RootLayoutListener(NEWBusinessCardMainActivity activity, View rootView, int kind) {
        this.activity = activity;
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // No height yet, no banner container or a recorded purchase leaves the banner untouched.
        if (height <= 0 || activity.bannerAdContainer == null || AppPreferences.getInstance().isPurchased()) {
            return;
        }
        // Example: height 2000 and visible bottom 1500 hide 500 pixels, more than 2000 * 0.15 =
        // 300, so the banner goes GONE; a bottom of 1900 hides only 100 and leaves it VISIBLE.
        boolean keyboardShown = height - visible.bottom > height * 0.15f;
        activity.bannerAdContainer.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
    }
}
