/*
 * Callbacks a screen implements to follow a rewarded ad from load through show to close, with
 * separate hooks for a load failure, a show failure with its message, and the earned reward.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Listener of the rewarded ad flow (AdManager.loadRewardedVideoAd, showRewardedAd and
 * showRetryRewardedAd). The screens that offer "watch an ad to unlock" implement it.
 */
public interface AdCallback {
    /** A rewarded ad asked for by a retry has loaded; the screen may show it now. */
    void onRewardedAdLoaded();

    /**
     * Receives the SDK's load error for the rewarded ad.
     */
    void onAdFailedToLoad(LoadAdError error);

    /** The rewarded ad was closed; a reward earned while it was open is applied now. */
    void onRewardedAdClosed();

    /** The ad could not be loaded or shown; message is the text to show, possibly empty. */
    void onRewardedAdError(String message);

    /**
     * Carries both the SDK's show error and the text for the screen to display.
     */
    void onAdFailedToShow(AdError error, String message);

    /**
     * Receives the reward item the SDK granted during the ad.
     */
    void onUserEarnedReward(RewardItem item);

    /** A retry load has started; the screen shows its progress. */
    void onRewardedAdLoading();
}
