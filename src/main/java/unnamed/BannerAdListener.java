/*
 * Callbacks for one banner load that toggle views built elsewhere. Success and failure both hide
 * the skeleton. Success shows the frame and failure hides it, so no empty space is left behind.
 * Every view reference is null-checked, so a listener created without one of the views does not
 * throw.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of one banner load: a loaded banner replaces the loading skeleton; a failed one hides
 * the banner's frame.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdHandler handler;
    public final View skeletonView;
    public final AdView adView;
    public final FrameLayout frameLayout;

    public BannerAdListener(BannerAdHandler handler, View skeletonView, AdView adView, FrameLayout frameLayout) {
        this.handler = handler;
        this.skeletonView = skeletonView;
        this.adView = adView;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onAdLoaded() {
        // Logged under the tag "CG", the same tag used in the failure callback.
        AdLogger.log("CG", " onAdLoaded : ");
        if (skeletonView != null) {
            skeletonView.setVisibility(View.GONE);
        }
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The load error is added to the log message before the views are changed.
        AdLogger.log("CG", " onAdFailedToLoad : " + loadAdError);
        if (skeletonView != null) {
            skeletonView.setVisibility(View.GONE);
        }
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }
}
