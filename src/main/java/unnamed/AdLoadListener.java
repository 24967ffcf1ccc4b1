/*
 * Extends the SDK's AdListener but overrides only the load-failure callback. That callback logs
 * the error under tag SG and touches neither the stored manager nor the parent views, so the
 * layout stays as it was.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of a native ad load: a failure only logs, so the in-house ad already shown stays.
 */
public final class AdLoadListener extends AdListener {
    public final NativeAdManager manager;
    public final FrameLayout nativeParent;
    public final ViewGroup nativeParentView;

    public AdLoadListener(NativeAdManager manager, FrameLayout nativeParent, ViewGroup nativeParentView) {
        this.manager = manager;
        this.nativeParent = nativeParent;
        this.nativeParentView = nativeParentView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("SG", " onAdFailedToLoad : " + loadAdError);
    }
}
