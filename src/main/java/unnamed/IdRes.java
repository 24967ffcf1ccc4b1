/*
 * Copies the view ids of the ad layouts into static constants. Ad code can then find its views by
 * these names through this one class.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * View ids of the ad layouts, from the app's R.
 */
public final class IdRes {
    /**
     * Each value is read from the app's generated R class when IdRes is first loaded. It matches
     * the view id of the same name in the ad layouts.
     */
    public static final int adViewContainer = R.id.adViewContainer;
    public static final int dividerTop = R.id.dividerTop;
    public static final int dividerBottom = R.id.dividerBottom;
    public static final int layLoadingView = R.id.layLoadingView;
    public static final int ad_media = R.id.ad_media;
    public static final int layNativeLogo = R.id.layNativeLogo;
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarBanner = R.id.progressBarBanner;
    public static final int ad_text_headline = R.id.ad_text_headline;
    public static final int ad_text_body = R.id.ad_text_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_text_price = R.id.ad_text_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int ad_text_advertiser = R.id.ad_text_advertiser;
    public static final int ad_image = R.id.ad_image;
    public static final int shimmer_view_container = R.id.shimmer_view_container;

    /**
     * Private: the class only holds constants and is never instantiated.
     */
    private IdRes() {
    }
}
