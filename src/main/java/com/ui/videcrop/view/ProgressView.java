/*
 * Draws a circular progress indicator: a white ring inset by padding, with a black arc over it
 * that sweeps clockwise from the top in proportion to progress. At 100 the arc makes a full turn.
 */
package com.ui.videcrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.admaker.videoeditor.R;

public class ProgressView extends View {

    public final Paint paint = new Paint();
    public final float padding;

    public int progress;

    public RectF arcRect;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.progress_width));
        padding = getContext().getResources().getDimension(R.dimen.padding);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw background
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, getWidth() * 1.0f / 2 - padding, paint);

        // Draw progress
        paint.setColor(Color.BLACK);
        // Starts at 270 degrees, which is the top. Progress 25 gives 25 / 100 * 360 = 90 degrees,
        // a quarter turn from 12 to 3 o'clock.
        canvas.drawArc(arcRect, 270, progress * 1.0f / 100 * 360, false, paint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Rebuilt on every size change with the same padding as the circle, so the arc lies on the
        // ring; onDraw reads this rectangle.
        arcRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
    }

    public void setProgress(int progress) {
        // invalidate schedules a redraw, so the new value appears on the next frame.
        this.progress = progress;
        invalidate();
    }

}
