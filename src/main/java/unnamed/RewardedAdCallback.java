package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallback extends RewardedAdLoadCallback {

    public final RewardedAdHandler handler;

    public RewardedAdCallback(RewardedAdHandler adsConfig) {
        this.handler = adsConfig;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.log("VG", " onAdFailedToLoad : ");
        RewardedAdHandler adsConfig = this.handler;
        // Cleared before the retry so that loadRewardedAd can start a new request.
        adsConfig.isLoading = false;
        if (loadAdError != null) {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad : LoadAdError = " + loadAdError.toString());
        }
        // Retry loading once before giving up.
        if (!adsConfig.hasRetried) {
            adsConfig.hasRetried = true;
            adsConfig.loadRewardedAd();
        }
        // The listener hears about the failure even when a retry has just been started.
        AdCallback rewardedAdListener = adsConfig.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onAdLoadFailed(loadAdError);
        } else {
            AdLogger.log("VG", "onRewardedVideoAdFailedToLoad: rewardedAdListener=NULL");
        }
        // A show that was waiting on this load is reported as a failed retry, and the wait is
        // cleared.
        if (adsConfig.showPending) {
            adsConfig.showPending = false;
            AdCallback listener = adsConfig.rewardedAdListener;
            if (listener != null) {
                listener.onRetryLoadFailed(AdManager.getInstance().failureInfo);
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdHandler adsConfig = this.handler;
        adsConfig.rewardedAd = rewardedAd;
        // Created once and reused for every ad loaded by this handler.
        if (adsConfig.fullScreenContentCallback == null) {
            adsConfig.fullScreenContentCallback = new FullScreenCallback(adsConfig, 5);
        }
        rewardedAd.setFullScreenContentCallback(adsConfig.fullScreenContentCallback);
        adsConfig.isLoading = false;
        // Reset so that the next failure gets its own single retry.
        adsConfig.hasRetried = false;
        if (adsConfig.rewardedAdListener != null) {
            // The listener is told only when a show was waiting. Otherwise the ad is just stored.
            if (adsConfig.showPending) {
                adsConfig.showPending = false;
                adsConfig.rewardedAdListener.onAdLoaded();
                return;
            }
            return;
        }
        AdLogger.log("VG", "onRewardedVideoAdLoaded: rewardedAdListener= NULL");
    }
}
