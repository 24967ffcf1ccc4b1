/*
 * Called by the ads SDK for each native ad that finishes loading. It holds the manager whose two
 * lists it fills, along with the parent views given to it when it is made.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A live native ad has loaded: it joins the manager's list and its index the queue of ads not yet
 * shown, for the next refreshAd.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final FrameLayout nativeParent;
    public final ViewGroup nativeParentView;

    public NativeAdLoadedListener(NativeAdManager manager, FrameLayout nativeParent, ViewGroup nativeParentView) {
        this.manager = manager;
        this.nativeParent = nativeParent;
        this.nativeParentView = nativeParentView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdLogger.log("SG", " onNativeAdLoaded : ");
        // Nothing is recorded once either of the manager's lists is gone.
        if (manager.unifiedNativeAds == null || manager.recentlyUpdated == null) {
            return;
        }
        manager.unifiedNativeAds.add(nativeAd);
        // After the add, the index is the size minus one, so the first ad is 0 and the third is 2.
        // Both lists must change together for the index to point at this ad.
        manager.recentlyUpdated.add(manager.unifiedNativeAds.size() - 1);
    }
}
