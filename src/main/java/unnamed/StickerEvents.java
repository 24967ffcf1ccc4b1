package unnamed;

import android.os.Bundle;

/**
 * What the editor does when something happens to a sticker of one of its layers (group 0 image
 * stickers, 1 stickers, 2 texts): a touch selects it (a sticker's also opens its tools panel), a
 * move, zoom or flip is recorded as an update, a removal as a removal (both through
 * setSelectedItem, which records for undo and saves), an addition refreshes the layer list, a
 * double tap on a text opens the text input.
 */
public final class StickerEvents {
    public static final int ADDED = 0;
    public static final int CLICKED = 1;
    public static final int DELETED = 2;
    public static final int CHANGED = 3;
    public static final int DOUBLE_TAPPED = 4;

    private StickerEvents() {
    }

    public static void dispatch(VideoEditorFragment editor, int group, int event, StickerItem sticker) {
        if (editor == null || sticker == null) {
            return;
        }
        switch (event) {
            case ADDED:
                editor.backgroundChanged = true;
                editor.refreshStickerList();
                break;
            case CLICKED:
                editor.selectedItem = sticker;
                editor.copyIconActive = true;
                if (group == 1 && editor.stickerView != null) {
                    Bundle data = new Bundle();
                    data.putSerializable("logo_sticker", editor.stickerView.toStickerJson(sticker));
                    editor.openFragment(6, data);
                }
                break;
            case DELETED:
                editor.backgroundChanged = true;
                editor.setSelectedItem(group * 4 + 2, sticker);
                break;
            case CHANGED:
                editor.backgroundChanged = true;
                editor.setSelectedItem(group * 4 + 3, sticker);
                break;
            case DOUBLE_TAPPED:
                if (sticker instanceof TextSticker) {
                    editor.selectedItem = sticker;
                    editor.showTextInputDialog(((TextSticker) sticker).text, true);
                }
                break;
            default:
                break;
        }
    }
}
