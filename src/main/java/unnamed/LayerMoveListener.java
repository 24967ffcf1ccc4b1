/*
 * Callback interface that receives the start and end positions of a dragged layer row.
 */
package unnamed;

/**
 * Hears a row of the layer list dragged from one position to another.
 */
public interface LayerMoveListener {
    void onLayerMoved(int fromPosition, int toPosition);
}
