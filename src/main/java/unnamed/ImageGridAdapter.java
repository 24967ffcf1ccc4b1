/*
 * Holds the grid's images as a raw List, along with the listener told about taps.
 */
package unnamed;

import java.util.List;

/**
 * The image grid; reports the tapped image.
 */
public class ImageGridAdapter {
    public List images;

    public IMGBGRemoveListener listener;
}
