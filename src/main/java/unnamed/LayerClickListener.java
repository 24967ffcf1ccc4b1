/*
 * Callback interface that receives the tapped layer row's position and its sticker.
 */
package unnamed;

/**
 * Hears a tapped row of the layer list.
 */
public interface LayerClickListener {
    void onLayerClick(int position, StickerItem sticker);
}
