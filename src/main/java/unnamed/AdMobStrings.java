/*
 * Re-exports string resource ids from the app's R as constants of the same names, so ads code
 * reaches them through one class. Each production ad unit id has a test_ counterpart beside it, so
 * switching to test ads means using the test_ constant in place of its production twin.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * The ads' string resources (ad unit ids, messages, the in-house ads category id) of the app's R.
 */
public final class AdMobStrings {
    /**
     * Ids of the texts shown when a rewarded ad fails to load or to show.
     */
    public static final int obadmob_rewarded_ad_failt_to_load = R.string.obadmob_rewarded_ad_failt_to_load;
    public static final int obadmob_rewarded_ad_failt_to_show = R.string.obadmob_rewarded_ad_failt_to_show;
    /**
     * Id of the category that selects which in-house ads are fetched.
     */
    public static final int adv_cat_id = R.string.adv_cat_id;
    /**
     * Banner unit ids: one general and one for the exit dialog, each followed by its test twin.
     */
    public static final int banner_ad1 = R.string.banner_ad1;
    public static final int banner_ad2_exit_dialog = R.string.banner_ad2_exit_dialog;
    public static final int test_banner_ad1 = R.string.test_banner_ad1;
    public static final int test_banner_ad2_exit_dialog = R.string.test_banner_ad2_exit_dialog;
    /**
     * Five interstitial unit ids whose names match the five AdPlacement slots: card click, save,
     * inside editor, 4 and 5. Their test_ versions follow in the same order.
     */
    public static final int interstitial_ad1_card_click = R.string.interstitial_ad1_card_click;
    public static final int interstitial_ad2_save = R.string.interstitial_ad2_save;
    public static final int interstitial_ad3_inside_editor = R.string.interstitial_ad3_inside_editor;
    public static final int interstitial_ad4 = R.string.interstitial_ad4;
    public static final int interstitial_ad5 = R.string.interstitial_ad5;
    public static final int test_interstitial_ad1_card_click = R.string.test_interstitial_ad1_card_click;
    public static final int test_interstitial_ad2_save = R.string.test_interstitial_ad2_save;
    public static final int test_interstitial_ad3_inside_editor = R.string.test_interstitial_ad3_inside_editor;
    public static final int test_interstitial_ad4 = R.string.test_interstitial_ad4;
    public static final int test_interstitial_ad5 = R.string.test_interstitial_ad5;
    /**
     * Rewarded video and native unit ids, each paired with its test_ version.
     */
    public static final int rewarded_video_ad1 = R.string.rewarded_video_ad1;
    public static final int test_rewarded_video_ad1 = R.string.test_rewarded_video_ad1;
    public static final int native_ad1 = R.string.native_ad1;
    public static final int test_native_ad1 = R.string.test_native_ad1;

    private AdMobStrings() {
    }
}
