/*
 * Plain View with no drawing or touch handling of its own; it only gives the layout a typed
 * placeholder.
 */
package com.ui.videcrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thumbnail slice bar of the crop screen's layout; the crop screen only looks it up.
 */
public class VideoSliceSeekBarH extends View {

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
