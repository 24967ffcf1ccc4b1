// Stand-in for Google Mobile Ads (not served): told how an interstitial load ended (the stand-in's
// loads always fail with no fill).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * The library's onAdLoaded takes an InterstitialAd, not Object.
     */
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
