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

    public RewardedAdCallback(RewardedAdHandler adsConfig) {
        this.handler = adsConfig;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("VG", " onAdFailedToLoad : ");
        RewardedAdHandler adsConfig = this.handler;
        // Cleared before the retry so that loadAd can start a new request.
        adsConfig.isLoading = false;
        if (loadAdError != null) {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad : LoadAdError = " + loadAdError.toString());
        }
        // Retry loading once before giving up.
        if (!adsConfig.hasRetried) {
            adsConfig.hasRetried = true;
            adsConfig.loadAd();
        }
        // The listener hears about the failure even when a retry has just been started.
        AdCallback rewardedAdListener = adsConfig.adCallback;
        if (rewardedAdListener != null) {
            rewardedAdListener.onAdFailedToLoad(loadAdError);
        } else {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad: rewardedAdListener=NULL");
        }
        // A show that was waiting on this load is reported as a failed retry, and the wait is
        // cleared.
        if (adsConfig.isDirectShowOnRetry) {
            adsConfig.isDirectShowOnRetry = false;
            AdCallback listener = adsConfig.adCallback;
            if (listener != null) {
                listener.onRewardedAdError(AdManager.getInstance().rewardedFailToLoadText);
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdHandler adsConfig = this.handler;
        adsConfig.rewardedAd = rewardedAd;
        // Created once and reused for every ad loaded by this handler.
        if (adsConfig.fullScreenCallback == null) {
            adsConfig.fullScreenCallback = new FullScreenCallback(adsConfig, 5);
        }
        rewardedAd.setFullScreenContentCallback(adsConfig.fullScreenCallback);
        adsConfig.isLoading = false;
        // Reset so that the next failure gets its own single retry.
        adsConfig.hasRetried = false;
        if (adsConfig.adCallback != null) {
            // The listener is told only when a show was waiting. Otherwise the ad is just stored.
            if (adsConfig.isDirectShowOnRetry) {
                adsConfig.isDirectShowOnRetry = false;
                adsConfig.adCallback.onRewardedAdLoaded();
                return;
            }
            return;
        }
        AdLogger.log("VG", "onRewardedVideoAdLoaded: rewardedAdListener= NULL");
    }
}
