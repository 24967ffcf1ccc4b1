/*
 * Keeps the colour picker's chosen colour and index, and passes a chosen colour on to its
 * listener.
 */
package unnamed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The colour picker panel: keeps the chosen colour and applies it.
 */
public class ColorPickerPanel {
    /**
     * The starting index, -1, meaning no colour is chosen; selectedIndex takes this value when a
     * panel is created.
     */
    public static int defaultIndex = -1;

    public Activity activity;

    public RecyclerView colorRecycler;

    public String selectedColor;

    public int selectedIndex = defaultIndex;

    public ColorSelectListener colorListener;

    /**
     * Reports the colour to the panel's listener; the flags say whether to refresh and to save it.
     */
    public void applyColor(int color, boolean refresh, boolean save) {
        // Without a listener, the colour goes nowhere.
        if (colorListener != null) {
            colorListener.onColorSelected(color);
        }
    }
}
