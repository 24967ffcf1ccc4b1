/*
 * Four callbacks for list items: three click overloads told apart by their argument types, plus a
 * check change. Every implementer must define all four.
 */
package unnamed;

import android.view.View;

/**
 * Hears taps and checks on list items: by position with the item, its name or its view.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object item);

    void onItemClick(View view, int position);

    void onItemClick(int position, String name);

    void onItemChecked(int position, Boolean checked);
}
