/*
 * A Runnable that carries a target, a code and an item, and acts only for kind 3. That kind
 * records one sticker, image-sticker or text edit on the video editor's undo history and then
 * commits it. Any other kind, a non-editor owner, a non-sticker item, no current design or a
 * missing view leaves everything untouched.
 */
package unnamed;

/**
 * A job on an item chosen by kind: the owner, an edit code and the item it works on; as an
 * ActionDispatcher's target it also carries the data store and download callback of a download.
 * Kind 3 (owner a VideoEditorFragment, editCode the edit, item the sticker): records one edit
 * for undo. The record is a copy of the design before the edit whose changed entry is the edited
 * sticker; it goes onto the undo list (undoList), the redo list (redoList) is cleared, and the
 * edit is committed (applyChange, which also saves the design row). Codes: 0-3 image stickers,
 * 4-7 stickers, 8-11 texts; within each group +0 added, +1 replaced, +2 removed, +3 updated.
 */
public class ItemSetter implements Runnable {
    /**
     * For kind 3 this must be a VideoEditorFragment, or run returns at once.
     */
    public Object owner;
    public int editCode;
    public Object item;
    public int kind;
    public Object store;
    public Object callback;

    public ItemSetter(Object owner, int editCode, Object item, int kind) {
        this.owner = owner;
        this.editCode = editCode;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3 || !(owner instanceof VideoEditorFragment) || !(item instanceof StickerItem)) {
            return;
        }
        VideoEditorFragment editor = (VideoEditorFragment) owner;
        StickerItem sticker = (StickerItem) item;
        if (editor.currentDesign == null) {
            return;
        }
        // Integer division picks the family: codes 0-3 give 0 (image stickers), 4-7 give 1
        // (stickers) and 8-11 give 2 (texts). Code 12 or above gives group 3, which reaches the
        // final else and records nothing.
        int group = editCode / 4;
        // Maps the position within the group to the stored status: +0 gives 1, +1 gives 4, +2
        // gives 3 and +3 gives 2. For example, editCode 6 gives group 1 and 6 % 4 = 2, so status
        // 3.
        int status = new int[]{1, 4, 3, 2}[editCode % 4];
        // The record starts as a clone of the current design. Every changed field is cleared first
        // so that only the one set below describes this edit.
        DesignJson record = editor.currentDesign.clone();
        record.setChangedImageStickerJson(null);
        record.setChangedStickerJson(null);
        record.setChangedTextJson(null);
        record.setChangedBackgroundJson(null);
        record.setChangedLayerJson(null);
        // Image stickers and stickers need their view to convert the sticker, and a null view
        // records nothing. A text only has to be a TextSticker.
        if (group == 0 && editor.imageStickerView != null) {
            ImageStickerJson json = editor.imageStickerView.toImageStickerJson(sticker);
            json.setStatus(status);
            json.setReEdited(true);
            record.setChangedImageStickerJson(json);
        } else if (group == 1 && editor.stickerView != null) {
            StickerJson json = editor.stickerView.toStickerJson(sticker);
            json.setStatus(status);
            json.setReEdited(true);
            record.setChangedStickerJson(json);
        } else if (group == 2 && sticker instanceof TextSticker) {
            TextJson json = ((TextSticker) sticker).toTextJson();
            json.setStatus(status);
            json.setReEdited(true);
            record.setChangedTextJson(json);
        } else {
            return;
        }
        // The record joins undoList and the redo history is emptied before applyChange commits it.
        // A new edit makes any redo entries stale.
        editor.selectedItem = sticker;
        editor.undoList.add(record);
        editor.redoList.clear();
        editor.applyChange(editCode, record);
    }
}
