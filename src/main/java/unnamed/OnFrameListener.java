/*
 * Single-method callback through which image pickers pass the chosen file path back.
 */
package unnamed;

/**
 * Told the path of an image picked for the editor (a sticker, graphic, shape, text art or My Art
 * image) to add or to put in place of the selected one.
 */
public interface OnFrameListener {
    void applySelectedImage(String path);
}
