package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The colour panel of a sticker (logo sticker): a row of colours; a tap colours the selected
 * sticker through the editor. reload / updateLogoSticker take a new "logo_sticker".
 */
public class ColorPickerFragment extends BaseFragment {
    public VideoEditorFragment callback;
    public FragmentRef fragmentRef;
    public StickerJson logoSticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateLogoSticker(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = ToolPanels.row(inflater.getContext());
        for (final int color : ToolPanels.PALETTE) {
            row.addView(ToolPanels.swatch(inflater.getContext(), color, v -> {
                if (callback != null) {
                    callback.applyStickerColor(color);
                }
            }));
        }
        return ToolPanels.scroll(inflater.getContext(), row);
    }

    public void reload(Bundle data) {
        updateLogoSticker(data);
    }

    public void updateLogoSticker(Bundle data) {
        if (data != null && data.getSerializable("logo_sticker") instanceof StickerJson) {
            logoSticker = (StickerJson) data.getSerializable("logo_sticker");
        }
    }
}
