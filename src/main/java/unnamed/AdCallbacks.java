/*
 * Callbacks an interstitial caller implements to show and hide a short progress dialog, and to
 * continue when the ad closes, is unavailable or fails to load.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the interstitial flow (AdManager.showInterstitialAd): a progress dialog is shown for
 * a moment before a loaded ad, and the screen goes ahead when the ad closes or none is loaded.
 */
public interface AdCallbacks {
    void showProgressDialog();

    void hideProgressDialog();

    void onAdClosed();

    /** No ad is ready (or it could not be shown): the screen goes ahead at once. */
    void notLoadedYetGoAhead();

    /**
     * Receives the SDK's error when the interstitial could not load.
     */
    void onAdFailedToLoad(LoadAdError error);
}
