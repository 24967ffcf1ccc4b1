/*
 * Callback a colour list calls with the colour the user chose.
 */
package unnamed;

/**
 * Hears the colour chosen in a colour list.
 */
public interface ColorSelectListener {
    void onColorSelected(Integer color);
}
