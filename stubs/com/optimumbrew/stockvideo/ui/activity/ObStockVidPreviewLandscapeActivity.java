package com.optimumbrew.stockvideo.ui.activity;

import android.app.Activity;

/**
 * Stand-in for the stock video module's landscape preview screen (the maker's module is not in this
 * tree). Started with a "bundle" extra holding the chosen video; it shows nothing itself.
 */
public class ObStockVidPreviewLandscapeActivity extends Activity {
}
