package unnamed;

import android.widget.SeekBar;

/**
 * Kind 1: the reverse screen's play-time bar listener; the bar only shows the play time, so it
 * does nothing.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public SeekBarChangeListener(int kind) {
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
