/*
 * Measures a card at a fixed width-to-height ratio. It fills the offered width and falls back to
 * the offered height when that width would make the card too tall. ratioWidth and ratioHeight are
 * only stored; onMeasure uses aspectRatio alone. A ratio that is zero, negative, NaN or infinite
 * gives ordinary CardView measuring.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * A card that keeps the aspect ratio it is given, as large as the space its parent offers allows.
 */
public class MyCardView extends CardView {

    public float aspectRatio = 0.0f;
    public float ratioWidth = 0.0f;
    public float ratioHeight = 0.0f;

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the width to height ratio (and the size it comes from) and lays the card out again.
     */
    public void setAspectRatio(float ratio, float width, float height) {
        this.aspectRatio = ratio;
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0.0f || Float.isNaN(aspectRatio) || Float.isInfinite(aspectRatio)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = maxWidth;
        // Width first: a width of 1000 at ratio 0.5 asks for a height of 2000.
        int height = Math.round(width / aspectRatio);
        // With a bounded height of 800 that is too tall, so the height becomes 800 and the width
        // 400. An unspecified height never limits the size.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED && maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * aspectRatio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
