package unnamed;

/**
 * A panel of stickers; its dispatcher acts on the chosen sticker.
 */
public class StickerPanel {
    public Object dispatcher;
}
