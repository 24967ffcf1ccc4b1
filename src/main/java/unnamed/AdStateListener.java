/*
 * A single interface through which the stock video module calls back into the host, so the module
 * needs no direct reference to host screens or ad code. Every method is abstract, so a host must
 * implement all of them, even the ones it ignores.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

/**
 * The host app's listener of the stock video module (StockVideoConfig.listener): the module's ad
 * state (an ad opened, the ad flag set or cleared while its screen runs, a banner that failed),
 * the host's more-apps and sign-up screens, a message to show, the session token it obtained and
 * the video the user chose.
 */
public interface AdStateListener {
    void onAdOpened();

    /** The module's screen is up: the host may take a long video through its trimmer. */
    void setAdFlag();

    /** The module's screen is gone. */
    void clearAdFlag();

    void onBannerAdFailed(LoadAdError error);

    /** Opens the host's more-apps screen. */
    void showAd();

    void showSnackbar(String message);

    /** Opens the host's purchase (sign up) screen. */
    void openSignup();

    /**
     * Receives the session token for the host to keep.
     */
    void saveAccessToken(String accessToken);

    /** The chosen stock video, as a local path. */
    void onVideoSelected(String videoPath);
}
