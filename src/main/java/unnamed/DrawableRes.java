/*
 * Copies one drawable id from the app's generated R into a constant; the private constructor stops
 * instances.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * Drawable ids of the ad views, from the app's R.
 */
public final class DrawableRes {
    public static final int ob_admob_ad_google_play = R.drawable.ob_admob_ad_google_play;

    private DrawableRes() {
    }
}
