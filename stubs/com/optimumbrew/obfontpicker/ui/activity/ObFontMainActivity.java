// Stand-in for the maker's font picker module (com.optimumbrew.obfontpicker, not in this tree):
// the picker's main screen.
package com.optimumbrew.obfontpicker.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;

import unnamed.AdCallbacks;

/**
 * The font picker's main screen: which screen an interstitial was shown for (adScreen) and what
 * follows once the ad is over, closed, failed or not loaded.
 */
public class ObFontMainActivity extends AppCompatActivity implements AdCallbacks {
    public static final String TAG = "ObFontMainActivity";

    public int adScreen;

    /** Goes on after an interstitial; the screens it leads to are not in this tree. */
    public void continueAfterAd() {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onAdClosed() {
        continueAfterAd();
    }

    @Override
    public void notLoadedYetGoAhead() {
        continueAfterAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        continueAfterAd();
    }
}
