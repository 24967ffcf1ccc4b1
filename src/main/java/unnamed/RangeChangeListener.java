/*
 * Listener that turns every report from the range bar, whatever its action, into new trim times on
 * the trimmer view.
 */
package unnamed;

import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * Kind 14: the trimmer's range bar moved. The chosen range (shifted by how far the thumbnail
 * strip is scrolled) becomes the trim range; playback stops and the player shows its start.
 */
public final class RangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    public final VideoTrimmerView view;
    public final int kind;

    public RangeChangeListener(VideoTrimmerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin) {
        applyRange(view, minValue, maxValue);
    }

    /** Makes [minValue, maxValue] of the visible strip the trim range and rewinds to its start. */
    public static void applyRange(VideoTrimmerView view, long minValue, long maxValue) {
        // The bar's values are offsets from animBaseMs: with animBaseMs 5000, min 1000 and max
        // 4000, the trim range becomes 6000 to 9000 ms.
        view.startTime = view.animBaseMs + minValue;
        view.endTime = view.animBaseMs + maxValue;
        view.initialStartTime = view.startTime;
        view.animStartMs = view.startTime;
        // The view is moved to the range start only when the bar exists; the player seek and the
        // play-time bar update always happen.
        if (view.rangeSeekBar != null) {
            view.seekToRangeStart();
        }
        VideoTrimmerView.seekPlayer(view.startTime);
        view.playTimeSeekBar.setProgress((int) view.startTime);
    }
}
