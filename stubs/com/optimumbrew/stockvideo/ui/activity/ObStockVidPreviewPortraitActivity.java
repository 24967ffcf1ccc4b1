package com.optimumbrew.stockvideo.ui.activity;

import android.app.Activity;

/**
 * Stand-in for the stock video module's portrait preview screen (the maker's module is not in this
 * tree). Started with a "bundle" extra holding the chosen video; it shows nothing itself.
 */
public class ObStockVidPreviewPortraitActivity extends Activity {
    /** The preview's state, read when its settings dialog is answered. */
    public static int STATE;
}
