/*
 * Static int constants that re-export layout resource ids from the app's R class, so code in this
 * package can name the ad and stock-video layouts.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * Layout ids of the ad views, from the app's R.
 */
public final class LayoutIds {
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
    public static final int ob_admob_ad_large_native = R.layout.ob_admob_ad_large_native;
    public static final int ob_admob_ad_large_native_v2 = R.layout.ob_admob_ad_large_native_v2;
    public static final int ob_admob_ad_small_install_native = R.layout.ob_admob_ad_small_install_native;
    public static final int ob_admob_ad_small_content_native = R.layout.ob_admob_ad_small_content_native;
    public static final int ob_admob_ad_large_home_native = R.layout.ob_admob_ad_large_home_native;

    /**
     * Private so the class only serves its constants and is never instantiated.
     */
    private LayoutIds() {
    }

    /**
     * The stock video info dialog's layout; MultiTargetClickListener kind 13 closes this dialog.
     */
    public static final int ob_stock_vid_info_dialog = R.layout.ob_stock_vid_info_dialog;
}
