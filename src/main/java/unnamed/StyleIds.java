/*
 * One style resource id copied from R as a constant for the stock video dialogs.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * Style ids of the stock video screens, from the app's R.
 */
public final class StyleIds {
    public static final int obStockVidCustomDialogStyle = R.style.ObStockVidCustomDialogStyle;
}
