/*
 * Holds the swatch list's colours, the selected position and the callback object.
 */
package unnamed;

import java.util.List;

/**
 * The colour picker's swatch list: marks the tapped swatch and applies its colour.
 */
public class ColorSwatchAdapter {
    public Object recyclerView;

    public List colors;

    /**
     * -1 means no swatch is selected yet.
     */
    public int selectedPosition = -1;

    public Object callback;
}
