/*
 * Copies string resource ids from the app's R into constants. The values are resource ids to pass
 * to getString, not the texts themselves.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * String resources used by the in-house ads module.
 */
public final class StringIds {
    public static final int app_content_provider = R.string.app_content_provider;
    public static final int ob_ads_content_provider = R.string.ob_ads_content_provider;
    public static final int plateform_id = R.string.plateform_id;
    public static final int err_no_app_found = R.string.err_no_app_found;
}
