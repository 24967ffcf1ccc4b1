/*
 * Keeps the rewarded ad's state in public fields; loadAd checks them and starts at most one load,
 * and RewardedAdCallback is built with this handler so it can reach them.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The rewarded side of the ad manager: one rewarded ad, loaded ahead and used once. A retry
 * (AdManager.showRetryRewardedAd) sets isDirectShowOnRetry so the ad is offered as soon as it
 * loads; a failed load is retried once.
 */
public final class RewardedAdHandler {
    public Context context;
    public String adUnitId;
    public AdCallback adCallback;
    public RewardedAd rewardedAd;
    public boolean isLoading;
    public boolean isRetryPending;
    public boolean isDirectShowOnRetry;
    public boolean hasRetried;
    public FullScreenCallback fullScreenCallback;
    public RewardedAdCallback rewardedAdCallback;
    public NetworkHelper rewardListener;

    /**
     * Loaded means an ad object is held; since loadAd refuses while one is, rewardedAd must go
     * back to null before the next load.
     */
    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    /**
     * Loads a rewarded ad unless one is loaded or loading, the user is ad-free, ads may not be
     * requested or no ad unit id is set.
     */
    public void loadAd() {
        AdLogger.log("VG", "loadRewardedAd: ");
        if (context == null || adUnitId == null || adUnitId.isEmpty()) {
            AdLogger.log("VG", "loadRewardedAd: not initialised");
            return;
        }
        // AdManager is consulted only after the null checks pass; an ad-free purchase or a
        // no-request state stops the load before any flag changes.
        if (AdManager.getInstance().isPurchaseAdFree() || !AdManager.getInstance().canRequestAds()) {
            AdLogger.log("VG", "loadRewardedAd: ad-free or can't request ads");
            return;
        }
        if (isLoading || rewardedAd != null) {
            return;
        }
        if (rewardedAdCallback == null) {
            rewardedAdCallback = new RewardedAdCallback(this);
        }
        // Set before RewardedAd.load, so a repeated loadAd during the request returns at the check
        // above.
        isLoading = true;
        RewardedAd.load(context, adUnitId, AdManager.getInstance().buildAdRequest(), rewardedAdCallback);
    }
}
