/*
 * Copies four R.id values into constants, so other code can refer to them through this one class.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * View ids of the stock video screens, from the app's R.
 */
public final class ViewIds {
    public static final int txtSource = R.id.txtSource;

    public static final int txtBy = R.id.txtBy;

    public static final int txtTag = R.id.txtTag;

    public static final int btnClose = R.id.btnClose;
}
