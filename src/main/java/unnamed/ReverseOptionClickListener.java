/*
 * Makes two radio buttons act as one exclusive pair by hand and records the tapped button's mode
 * in the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

/**
 * One of the reverse screen's two mode buttons was tapped: it becomes checked, the other not, and
 * its mode (0 video, 1 video and audio) is what Save uses.
 */
public final class ReverseOptionClickListener implements View.OnClickListener {
    public final ReverseVideoFragment fragment;
    public final RadioButton clicked;
    public final RadioButton other;
    public final int mode;

    public ReverseOptionClickListener(ReverseVideoFragment fragment, RadioButton clicked, RadioButton other, int mode) {
        this.fragment = fragment;
        this.clicked = clicked;
        this.other = other;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Both checked and selected change, so drawables keyed to either state follow along; the
        // other button loses both.
        clicked.setChecked(true);
        clicked.setSelected(true);
        other.setChecked(false);
        other.setSelected(false);
        fragment.reverseMode = mode;
        // Example: mode 1 sets reverseMode to 1 and check_selected_mix_duration to true; mode 0
        // sets 0 and false.
        fragment.check_selected_mix_duration = mode == 1;
    }
}
