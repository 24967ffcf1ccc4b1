/*
 * Holds the state of one font list load in public fields that callers set and read, with no
 * behaviour of its own; the fonts list is final, so it is filled and cleared in place rather than
 * replaced.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Loads the fonts bundled in assets/fonts into a list (TaskRunner kinds 22 and 21): the activity,
 * the list view and its adapter, the fonts found and the path of the selected font.
 */
public class FontListLoader {
    public Activity activity;
    public RecyclerView recyclerView;
    public FontAdapter adapter;
    public final ArrayList<FontItem> fonts = new ArrayList<>();
    public String selectedFontPath = "";
}
