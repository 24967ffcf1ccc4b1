/*
 * Builds, in code, a horizontal scrolling row of sticker tool buttons and colour swatches, each
 * acting on the editor fragment held in callback. The tool helper runs an action and, when asked,
 * marks the background as changed and passes the current sticker to the editor as item 7.
 * Duplicate reports its copy as item 4 instead. The logo sticker is read from the arguments in
 * onCreate and can be replaced later through reload.
 */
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
    /**
     * Must be set before a tool is tapped; until then, tool taps return without acting.
     */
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
        // A flip records itself and a duplicate is recorded as an addition; the other tools are
        // recorded as an update of the sticker (undo, and the design row saved).
        row.addView(tool(inflater, "Flip H", false, () -> callback.flipStickerHorizontally()));
        row.addView(tool(inflater, "Flip V", false, () -> callback.flipStickerVertically()));
        row.addView(tool(inflater, "Rotate", true, () -> callback.rotateStickerLeft()));
        // Each tap scales by ten percent, so Zoom + followed by Zoom - gives 1.1 × 0.9 = 0.99, not
        // the starting size.
        row.addView(tool(inflater, "Zoom +", true, () -> callback.scaleSticker(1.1f)));
        row.addView(tool(inflater, "Zoom -", true, () -> callback.scaleSticker(0.9f)));
        row.addView(tool(inflater, "Reset", true, () -> callback.resetStickerTransform()));
        row.addView(tool(inflater, "Hide", true, () -> callback.setStickerVisible(false)));
        row.addView(tool(inflater, "Show", true, () -> callback.setStickerVisible(true)));
        row.addView(tool(inflater, "Duplicate", false, () -> {
            // The current sticker is read before and after the duplicate, to see whether a copy
            // was made.
            StickerItem source = callback.stickerView.getCurrentSticker();
            callback.duplicateSticker();
            // The copy becomes the current sticker; none is made while locked.
            if (callback.stickerView.getCurrentSticker() != source) {
                // Kind 4 passes the new copy to the editor; this tool is built with record false,
                // so it is not reported a second time as item 7.
                callback.setSelectedItem(4, callback.stickerView.getCurrentSticker());
            }
        }));
        // Each swatch listener keeps its own colour through the final loop variable.
        for (final int color : ToolPanels.PALETTE) {
            row.addView(ToolPanels.swatch(inflater.getContext(), color, v -> {
                // Swatches do not go through tool, so they check callback themselves and are never
                // reported as item 7.
                if (callback != null) {
                    callback.applyStickerColor(color);
                }
            }));
        }
        return ToolPanels.scroll(inflater.getContext(), row);
    }

    /** A button that runs a sticker tool on the editor's selected sticker, then records it if asked. */
    private View tool(LayoutInflater inflater, String name, boolean record, Runnable action) {
        return ToolPanels.button(inflater.getContext(), name, v -> {
            if (callback == null) {
                return;
            }
            action.run();
            StickerItem current = callback.stickerView != null ? callback.stickerView.getCurrentSticker() : null;
            // Nothing is reported while the editor is locked or when no sticker is selected.
            if (record && !callback.locked && current != null) {
                callback.backgroundChanged = true;
                callback.setSelectedItem(7, current);
            }
        });
    }

    public void reload(Bundle data) {
        updateLogoSticker(data);
    }

    public void updateLogoSticker(Bundle data) {
        // The instanceof check skips a missing key or a value of another type, and the previous
        // logoSticker then stays.
        if (data != null && data.getSerializable("logo_sticker") instanceof StickerJson) {
            logoSticker = (StickerJson) data.getSerializable("logo_sticker");
        }
    }
}
