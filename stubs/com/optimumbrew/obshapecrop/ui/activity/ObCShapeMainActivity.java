package com.optimumbrew.obshapecrop.ui.activity;

import android.app.Activity;

import unnamed.GradientColor;

/**
 * Stand-in for the shape crop module's main screen (the maker's module is not in this tree).
 * It keeps the background chosen for the crop preview and whether its exit dialog is showing.
 */
public class ObCShapeMainActivity extends Activity {
    public boolean isExitDialogShown;
    public String backgroundPath;
    public int backgroundColor;
    public GradientColor backgroundGradient;
    public int previewVersion;

    /**
     * Sets the preview background: an image path, a colour, or a gradient.
     */
    public void applyBackground(String path, int color, GradientColor gradient) {
        this.backgroundPath = path;
        this.backgroundColor = color;
        this.backgroundGradient = gradient;
    }

    /**
     * Redraws the crop preview with the current background.
     */
    public static void refreshPreview(ObCShapeMainActivity activity) {
        activity.previewVersion++;
    }
}
