/*
 * Load callback for one of the interstitial slots kept in a shared InterstitialAdHandler, with the
 * slot number fixed at construction. Each slot owns a loading flag, an ad field and a
 * FullScreenCallback field on the handler. On failure the callback clears that slot's flag and ad,
 * clears the shared pendingLoad, and forwards the error to the handler's callbacks when they are
 * set. On success it stores the ad, clears the flag and attaches the slot's full-screen callback.
 * It creates that callback only the first time and reuses it for later loads.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Values 0 to 3 select the card, ad5, ad4 and save fields; any other value, such as 4 or -1,
     * falls to the editor fields.
     */
    public final int slot;
    public final InterstitialAdHandler owner;

    public InterstitialLoadCallback(InterstitialAdHandler owner, int slot) {
        this.slot = slot;
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialAdHandler m = owner;
        switch (slot) {
            case 0: // CARD
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_card_click");
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_card_click \n loadAdError : " + loadAdError.toString());
                m.cardLoading = false;
                m.cardClickAd = null;
                // pendingLoad is one field shared by all slots, so a failure in any slot clears
                // it, whichever load set it.
                m.pendingLoad = null;
                AdCallbacks callbacks = m.callbacks;
                // Logging and state reset happen even when no AdCallbacks listener is registered.
                if (callbacks != null) callbacks.onAdFailedToLoad(loadAdError);
                break;
            case 3: // SAVE
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_save \n loadAdError : " + loadAdError.toString());
                m.savingLoading = false;
                m.saveAd = null;
                m.pendingLoad = null;
                AdCallbacks callbacks3 = m.callbacks;
                if (callbacks3 != null) callbacks3.onAdFailedToLoad(loadAdError);
                break;
            case 2: // AD4
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_4 \n loadAdError : " + loadAdError.toString());
                m.loading4 = false;
                m.interstitial4Ad = null;
                m.pendingLoad = null;
                AdCallbacks callbacks4 = m.callbacks;
                if (callbacks4 != null) callbacks4.onAdFailedToLoad(loadAdError);
                break;
            case 1: // AD5
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_5 \n loadAdError : " + loadAdError.toString());
                m.loading5 = false;
                m.interstitial5Ad = null;
                m.pendingLoad = null;
                AdCallbacks callbacks5 = m.callbacks;
                if (callbacks5 != null) callbacks5.onAdFailedToLoad(loadAdError);
                break;
            default: // EDITOR
                AdLogger.log("OG", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_inside_editor \n loadAdError : " + loadAdError.toString());
                m.editorLoading = false;
                m.editorAd = null;
                m.pendingLoad = null;
                AdCallbacks callbacks6 = m.callbacks;
                if (callbacks6 != null) callbacks6.onAdFailedToLoad(loadAdError);
                break;
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        InterstitialAdHandler m = owner;
        // The success path never touches pendingLoad and does not notify the AdCallbacks listener.
        if (slot == 0) {
            AdLogger.log("OG", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_card_click");
            m.cardLoading = false;
            m.cardClickAd = ad;
            // The callback is created once and kept on the handler, so later ads in this slot
            // share the same instance.
            if (m.cardClickFullScreenCallback == null) {
                // The FullScreenCallback codes are not the slot numbers: slot 0 uses 4, slot 1
                // uses 0, slot 2 uses 1, slot 3 uses 2, and the editor slot uses 3.
                m.cardClickFullScreenCallback = new FullScreenCallback(m, 4);
            }
            ad.setFullScreenContentCallback(m.cardClickFullScreenCallback);
            return;
        }
        if (slot == 1) {
            AdLogger.log("OG", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_5");
            m.loading5 = false;
            m.interstitial5Ad = ad;
            if (m.ad5FullScreenCallback == null) {
                m.ad5FullScreenCallback = new FullScreenCallback(m, 0);
            }
            ad.setFullScreenContentCallback(m.ad5FullScreenCallback);
            return;
        }
        if (slot == 2) {
            AdLogger.log("OG", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_4");
            m.loading4 = false;
            m.interstitial4Ad = ad;
            if (m.ad4FullScreenCallback == null) {
                m.ad4FullScreenCallback = new FullScreenCallback(m, 1);
            }
            ad.setFullScreenContentCallback(m.ad4FullScreenCallback);
            return;
        }
        if (slot == 3) {
            AdLogger.log("OG", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_save");
            m.savingLoading = false;
            m.saveAd = ad;
            if (m.saveFullScreenCallback == null) {
                m.saveFullScreenCallback = new FullScreenCallback(m, 2);
            }
            ad.setFullScreenContentCallback(m.saveFullScreenCallback);
            return;
        }
        // Reached for any slot other than 0 to 3, matching the default branch of the failure
        // switch.
        AdLogger.log("OG", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_inside_editor");
        m.editorLoading = false;
        m.editorAd = ad;
        if (m.insideEditorFullScreenCallback == null) {
            m.insideEditorFullScreenCallback = new FullScreenCallback(m, 3);
        }
        ad.setFullScreenContentCallback(m.insideEditorFullScreenCallback);
    }
}
