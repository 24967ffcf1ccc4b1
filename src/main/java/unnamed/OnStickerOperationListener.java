/*
 * Callback contract with one method per sticker event, each given the StickerItem concerned.
 */
package unnamed;

/**
 * Hears what happens to the stickers of a StickerView.
 */
public interface OnStickerOperationListener {
    void onStickerAdded(StickerItem sticker);

    void onStickerClicked(StickerItem sticker);

    void onStickerDeleted(StickerItem sticker);

    void onStickerDragFinished(StickerItem sticker);

    void onStickerTouchedDown(StickerItem sticker);

    void onStickerZoomFinished(StickerItem sticker);

    void onStickerFlipped(StickerItem sticker);

    void onStickerDoubleTapped(StickerItem sticker);
}
