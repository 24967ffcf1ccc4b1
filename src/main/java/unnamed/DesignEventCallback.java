/*
 * Routes the editor's sticker, layer-list, image-pick and save-finished callbacks into one
 * VideoEditorFragment. Sticker events go to StickerEvents.dispatch with an event constant:
 * touch-down and click both send CLICKED, and the ends of drag, zoom and flip all send CHANGED. A
 * layer drag swaps the stickers in the view. When a design is loaded, it also pushes a cloned undo
 * record holding only the layer change, clears redo, applies the change and refreshes the buttons.
 */
package unnamed;

import java.util.List;

/**
 * The editor's listener for: the image sticker layer's sticker events; the layer list's row drags
 * (the stickers change places, recorded as a layer move); the images an ImagePicker picked (the
 * first goes to handleSelectedImage); and the end of a design save (the undo / redo buttons are
 * brought up to date).
 */
public final class DesignEventCallback implements OnStickerOperationListener, LayerMoveListener, ImagePickListener, TaskResultListener {
    public final VideoEditorFragment editor;

    public DesignEventCallback(VideoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onLayerMoved(int fromPosition, int toPosition) {
        // Without a sticker view there is nothing to swap, so no undo record is made either.
        if (editor.stickerView == null) {
            return;
        }
        int count = editor.stickerView.getStickerCount();
        // The layer list shows the stickers in reverse order.
        int from = count - 1 - fromPosition;
        // With 5 stickers, a drag from row 1 to row 3 gives from = 5-1-1 = 3 and to = 5-1-3 = 1,
        // so sticker indexes 3 and 1 are swapped.
        int to = count - 1 - toPosition;
        editor.stickerView.swapLayers(from, to);
        if (editor.currentDesign != null) {
            // The record is a clone, so later edits to currentDesign leave the stored undo entry
            // as it is. Its other changed parts are nulled below so the record describes only this
            // layer move.
            DesignJson record = editor.currentDesign.clone();
            LayerPosition move = new LayerPosition(from, to);
            LayerPosition layers = new LayerPosition(from, to);
            java.util.ArrayList<LayerPosition> list = new java.util.ArrayList<>();
            list.add(move);
            // The record's LayerPosition carries the move both as its own from/to pair and as a
            // one-entry list.
            layers.setLayerPositionList(list);
            record.setChangedImageStickerJson(null);
            record.setChangedStickerJson(null);
            record.setChangedTextJson(null);
            record.setChangedBackgroundJson(null);
            record.setChangedLayerJson(layers);
            editor.undoList.add(record);
            // A new edit makes the previously undone steps meaningless, so redo is emptied after
            // the record is added.
            editor.redoList.clear();
            editor.applyChange(14, record);
            editor.updateUndoRedoButtons();
        }
    }

    @Override
    public void onImagesPicked(List<String> paths) {
        // Only the first picked path is used; a null or empty pick just hides the progress dialog.
        if (paths != null && !paths.isEmpty()) {
            editor.handleSelectedImage(paths.get(0));
        } else {
            editor.hideProgressDialog();
        }
    }

    @Override
    public void onTaskResult(Object task) {
        // The save can end after the fragment is detached, so the buttons are refreshed only while
        // it is still added.
        if (editor.isAdded()) {
            editor.updateUndoRedoButtons();
        }
    }

    @Override
    public void onStickerAdded(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.ADDED, sticker);
    }

    @Override
    public void onStickerClicked(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerDeleted(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.DELETED, sticker);
    }

    @Override
    public void onStickerDragFinished(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerTouchedDown(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.CLICKED, sticker);
    }

    @Override
    public void onStickerZoomFinished(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerFlipped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.CHANGED, sticker);
    }

    @Override
    public void onStickerDoubleTapped(StickerItem sticker) {
        StickerEvents.dispatch(editor, 0, StickerEvents.DOUBLE_TAPPED, sticker);
    }
}
