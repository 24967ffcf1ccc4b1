package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The tools panel of a sticker (logo sticker), opened by a tap on it: flip, rotate, zoom, reset,
 * hide / show and duplicate the selected sticker, and a row of colours that colour it, all through
 * the editor. reload / updateLogoSticker take a new "logo_sticker".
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
        String[] tools = {"Flip H", "Flip V", "Rotate", "Zoom +", "Zoom -", "Reset", "Hide", "Show", "Duplicate"};
        for (final String tool : tools) {
            row.addView(ToolPanels.button(inflater.getContext(), tool, v -> onTool(tool)));
        }
        for (final int color : ToolPanels.PALETTE) {
            row.addView(ToolPanels.swatch(inflater.getContext(), color, v -> {
                if (callback != null) {
                    callback.applyStickerColor(color);
                }
            }));
        }
        return ToolPanels.scroll(inflater.getContext(), row);
    }

    /** Runs one of the sticker tools on the editor's selected sticker. */
    private void onTool(String tool) {
        if (callback == null) {
            return;
        }
        switch (tool) {
            case "Flip H" -> callback.flipStickerHorizontally();
            case "Flip V" -> callback.flipStickerVertically();
            case "Rotate" -> callback.rotateStickerLeft();
            case "Zoom +" -> callback.scaleSticker(1.1f);
            case "Zoom -" -> callback.scaleSticker(0.9f);
            case "Reset" -> callback.resetStickerTransform();
            case "Hide" -> callback.setStickerVisible(false);
            case "Show" -> callback.setStickerVisible(true);
            default -> callback.duplicateSticker();
        }
        // A flip records itself and a duplicate is an addition; the other tools are recorded as an
        // update of the sticker (undo, and the design row saved).
        StickerItem current = callback.stickerView != null ? callback.stickerView.getCurrentSticker() : null;
        if (!callback.locked && current != null && !tool.startsWith("Flip") && !tool.equals("Duplicate")) {
            callback.backgroundChanged = true;
            callback.setSelectedItem(7, current);
        }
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
