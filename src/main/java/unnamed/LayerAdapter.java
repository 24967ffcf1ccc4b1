package unnamed;

/**
 * The adapter of a layer list the editor may hold (the editor uses StickerAdapter for its own).
 */
public class LayerAdapter {
}
