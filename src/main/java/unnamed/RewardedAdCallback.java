/*
 * Receives the outcome of a rewarded ad request and writes it into the handler's shared fields:
 * isLoading, hasRetried, isDirectShowOnRetry, rewardedAd and fullScreenCallback. A failure may
 * start one new loadAd call, and a success sets hasRetried back to false.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback of the rewarded handler: keeps a loaded ad, retries a failed load once and tells
 * the handler's ad callback.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {

    public final RewardedAdHandler handler;

    public RewardedAdCallback(RewardedAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("VG", " onAdFailedToLoad : ");
        // Cleared before the retry so that loadAd can start a new request.
        handler.isLoading = false;
        if (loadAdError != null) {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad : LoadAdError = " + loadAdError.toString());
        }
        // Retry loading once before giving up.
        if (!handler.hasRetried) {
            handler.hasRetried = true;
            handler.loadAd();
        }
        // The listener hears of this failure even when a retry has just been started, so it may
        // get a load event afterwards.
        AdCallback rewardedAdListener = handler.adCallback;
        if (rewardedAdListener != null) {
            rewardedAdListener.onAdFailedToLoad(loadAdError);
        } else {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad: rewardedAdListener=NULL");
        }
        // A pending direct-show request ends with the configured fail text after any failure,
        // including one that has just started a retry.
        if (handler.isDirectShowOnRetry) {
            handler.isDirectShowOnRetry = false;
            AdCallback listener = handler.adCallback;
            if (listener != null) {
                listener.onRewardedAdError(AdManager.getInstance().rewardedFailToLoadText);
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        handler.rewardedAd = rewardedAd;
        // Created once and reused for every later ad this handler loads.
        if (handler.fullScreenCallback == null) {
            handler.fullScreenCallback = new FullScreenCallback(handler, 5);
        }
        rewardedAd.setFullScreenContentCallback(handler.fullScreenCallback);
        handler.isLoading = false;
        // Resetting here lets the next failure retry once more.
        handler.hasRetried = false;
        if (handler.adCallback != null) {
            // When no callback is set the flag stays true, so a later failure or load still acts
            // on it.
            if (handler.isDirectShowOnRetry) {
                handler.isDirectShowOnRetry = false;
                handler.adCallback.onRewardedAdLoaded();
                return;
            }
            return;
        }
        AdLogger.log("VG", "onRewardedVideoAdLoaded: rewardedAdListener= NULL");
    }
}
