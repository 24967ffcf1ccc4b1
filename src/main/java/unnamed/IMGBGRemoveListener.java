/*
 * A single-method callback that an image grid fires with the tapped image's id and compressed
 * image.
 */
package unnamed;

/**
 * Hears the image picked for background removal, by id and file.
 */
public interface IMGBGRemoveListener {
    void onItemClick(int imgId, String compressedImg);
}
