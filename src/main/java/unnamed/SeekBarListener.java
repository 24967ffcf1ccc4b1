package unnamed;

import android.widget.SeekBar;

/**
 * Kind 2: the trimmer's play-time bar listener; the bar only shows progress, so it does nothing.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public SeekBarListener(int kind) {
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
