/*
 * Keeps the trim range in step with the thumbnail strip's scroll position: the scroll offset
 * becomes the view's base time, and the current selection is applied again from that base.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Kind 2: the trimmer's thumbnail strip scrolled (videos over a minute). The time hidden at the
 * left becomes the base of the range, and the trim range moves with it.
 */
public final class FrameScrollListener extends RecyclerView.OnScrollListener {
    public final VideoTrimmerView view;
    public final int kind;

    public FrameScrollListener(VideoTrimmerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A scroll with no horizontal movement, or a view with no range bar yet, leaves everything
        // unchanged.
        if (dx == 0 || view.rangeSeekBar == null) {
            return;
        }
        int scrolled = recyclerView.computeHorizontalScrollOffset();
        // The offset is the strip's total horizontal scroll in pixels, and thumbWidthRatio
        // converts it to milliseconds; for example, 300 px at a ratio of 20 gives a base of 6,000
        // ms.
        view.animBaseMs = (long) (scrolled * view.thumbWidthRatio);
        // Re-applies the unchanged handle values so that the trim times shift with the new base.
        RangeChangeListener.applyRange(view, view.rangeSeekBar.getSelectedMinValue(), view.rangeSeekBar.getSelectedMaxValue());
    }
}
