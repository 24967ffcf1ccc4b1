package com.optimumbrew.stockvideo.ui.activity;

/**
 * Stand-in for the stock video module's landscape list screen: the same list as
 * ObStockVidListPortraitActivity, declared in landscape.
 */
public class ObStockVidListLandscapeActivity extends ObStockVidListPortraitActivity {
}
