/*
 * Limits the height a LinearLayout measures itself with by rewriting the incoming height spec
 * before the normal measure runs. A maxHeight of zero or less turns the limit off.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A linear layout that never grows taller than the maximum height it is given.
 */
public class MaxHeightLinearLayout extends LinearLayout {

    public int maxHeight = 0;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the maximum height in pixels and lays the view out again.
     */
    public void setMaxHeight(Context context, int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // An unbounded spec, or a larger limit, becomes AT_MOST maxHeight. With maxHeight 300,
            // an EXACTLY 500 spec becomes AT_MOST 300, while an EXACTLY 200 spec is left alone.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
