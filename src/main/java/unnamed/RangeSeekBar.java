/*
 * Custom view that maps a millisecond range onto its width between the side margins, shades the
 * unselected parts, draws two thumbs and moves the nearer thumb on touch. moveThumb clamps each
 * value and updates the whole-second copies, and notifyListener reports to the single listener.
 * The setters clamp only against the bounds and the other thumb, not against minShootTime.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trimmer's range bar over the thumbnail strip: two thumbs choose a range between the
 * absolute minimum and maximum (milliseconds). The range never shrinks below minShootTime.
 * Changes go to the listener, while dragging too when notifyWhileDragging is set.
 */
public class RangeSeekBar extends View {

    /** Told about range changes; action is the MotionEvent action, isMin says which thumb moved. */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin);
    }

    /**
     * Whole seconds of the current range, cut down by integer division, so 2999 ms gives 2.
     */
    public long startSeconds;
    public long endSeconds;

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minShootTime;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    /**
     * Null when no drag is in progress; otherwise true for the min thumb and false for the max
     * thumb.
     */
    private Boolean draggingMin;
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        // The selected range starts out as the whole span.
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        shadePaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setSelectedMinValue(long value) {
        // Clamped into [absoluteMin, selectedMax], so the min never passes the max.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit the bar asks for one thumb plus both margins; otherwise it takes
        // the offered width. Height is 56 dp unless the parent fixes it exactly.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? TrimConstants.thumbWidth + 2 * TrimConstants.sideMargin : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private float valueToX(long value) {
        float usable = getWidth() - 2f * TrimConstants.sideMargin;
        // span is at least 1, so equal bounds do not cause a division by zero.
        float span = Math.max(1, absoluteMax - absoluteMin);
        return TrimConstants.sideMargin + (value - absoluteMin) * usable / span;
    }

    private long xToValue(float x) {
        float usable = Math.max(1f, getWidth() - 2f * TrimConstants.sideMargin);
        // Touches outside the margins clamp to the ends; with a usable width of 800 px and a range
        // of 0 to 10000, a touch 200 px past the left margin gives 2500 ms.
        float fraction = Math.max(0f, Math.min(1f, (x - TrimConstants.sideMargin) / usable));
        return absoluteMin + (long) (fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        // Shade covers the area from the left margin to the min thumb and from the max thumb to
        // the right margin; lines mark the top and bottom of the selected span.
        canvas.drawRect(TrimConstants.sideMargin, 0, minX, getHeight(), shadePaint);
        canvas.drawRect(maxX, 0, getWidth() - TrimConstants.sideMargin, getHeight(), shadePaint);
        canvas.drawLine(minX, 0, maxX, 0, linePaint);
        canvas.drawLine(minX, getHeight(), maxX, getHeight(), linePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The thumbs are 8 dp wide and sit outside the range, the min thumb to the left of its
        // edge and the max thumb to the right of its edge.
        canvas.drawRect(minX - radius, 0, minX, getHeight(), thumbPaint);
        canvas.drawRect(maxX, 0, maxX + radius, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they go to other views.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked; at equal distance the min thumb wins.
                draggingMin = Math.abs(event.getX() - valueToX(selectedMin)) <= Math.abs(event.getX() - valueToX(selectedMax));
                // The parent is told not to intercept, so a scrolling container does not take over
                // the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(event.getX());
                if (notifyWhileDragging) {
                    notifyListener(action);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that has no preceding down is ignored.
                if (draggingMin != null) {
                    moveThumb(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(action);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingMin != null) {
                    moveThumb(event.getX());
                    // Up and cancel always report, even when notifyWhileDragging is off, so the
                    // listener always sees the final range.
                    notifyListener(action);
                }
                // draggingMin is cleared only after the report, so notifyListener still knows
                // which thumb moved.
                draggingMin = null;
                return true;
            default:
                return true;
        }
    }

    /**
     * Called only while draggingMin is set, because the method unboxes it.
     */
    private void moveThumb(float x) {
        long value = xToValue(x);
        if (draggingMin) {
            // The min stays at least minShootTime below the max: with max 3000 and minShootTime
            // 1000, dragging to 2500 leaves 2000. If that falls below absoluteMin, absoluteMin
            // wins.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minShootTime));
        } else {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minShootTime));
        }
        startSeconds = selectedMin / 1000;
        endSeconds = selectedMax / 1000;
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // Boolean.TRUE.equals gives false for null, so no unboxing fails when no drag is
            // active.
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, Boolean.TRUE.equals(draggingMin));
        }
    }
}
