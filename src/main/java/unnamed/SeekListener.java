/*
 * Its three callbacks are empty; SeekBar keeps one change listener, so attaching this one replaces
 * any listener set before.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * Seek bar listener for display-only bars (kind 0: the crop screen's play-time bar, kind 1: the
 * reverse screen's); it does not react to changes, because the bar only shows the play time.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public SeekListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
