package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The sticker options page of the colour panel; refresh() redraws it for the selected sticker.
 */
public class StickerOptionsFragment extends Fragment {
    public void refresh() {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}
