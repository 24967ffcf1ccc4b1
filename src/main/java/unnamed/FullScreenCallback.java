/*
 * AdMob full-screen callback shared by interstitial and rewarded handlers, with kind choosing both
 * the owner's type and the slot. When an ad is dismissed or fails to show, the callback drops the
 * ad and tells the owner's listener. For interstitials it also requests a new ad for the same
 * placement; a rewarded ad is loaded again only after dismissal.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of one ad slot. Kinds 0 to 4 are interstitial slots of an
 * InterstitialAdHandler (0 ad 5, 1 ad 4, 2 save, 3 inside editor, 4 card click); kind 5 is the
 * ad of a RewardedAdHandler. A shown ad is used up: its slot is emptied and a new one is loaded.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final Object owner;
    public final int kind;

    public FullScreenCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown AdMob ad cannot be shown again, so the reference is dropped before the listener
        // is told, and loadAd then fetches the next one.
        if (kind == 5) {
            RewardedAdHandler handler = (RewardedAdHandler) owner;
            AdLogger.log("VG", "onAdDismissedFullScreenContent: ");
            handler.rewardedAd = null;
            if (handler.adCallback != null) {
                handler.adCallback.onRewardedAdClosed();
            }
            handler.loadAd();
            return;
        }
        InterstitialAdHandler handler = (InterstitialAdHandler) owner;
        AdLogger.log("OG", "onAdDismissedFullScreenContent: " + kind);
        // clearSlot empties the slot for this kind and returns its placement; that placement is
        // reloaded only after the listener has been told.
        AdPlacement slot = handler.clearSlot(kind);
        if (handler.callbacks != null) {
            handler.callbacks.onAdClosed();
        }
        handler.requestNewInterstitialAd(slot);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 5) {
            RewardedAdHandler handler = (RewardedAdHandler) owner;
            AdLogger.log("VG", "onAdFailedToShowFullScreenContent: " + adError);
            // Unlike dismissal, a failed rewarded show does not load a new ad here; the listener
            // receives the error together with the configured failure text.
            handler.rewardedAd = null;
            if (handler.adCallback != null) {
                handler.adCallback.onAdFailedToShow(adError, AdManager.getInstance().rewardedFailToShowText);
            }
            return;
        }
        InterstitialAdHandler handler = (InterstitialAdHandler) owner;
        AdLogger.log("OG", "onAdFailedToShowFullScreenContent: " + kind + " " + adError);
        AdPlacement slot = handler.clearSlot(kind);
        if (handler.callbacks != null) {
            // A failed interstitial lets the flow continue as if no ad had been loaded, and that
            // slot is then reloaded.
            handler.callbacks.notLoadedYetGoAhead();
        }
        handler.requestNewInterstitialAd(slot);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logs; the slot stays filled until the ad is dismissed or fails to show.
        AdLogger.log(kind == 5 ? "VG" : "OG", "onAdShowedFullScreenContent: " + kind);
    }
}
