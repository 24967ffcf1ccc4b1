/*
 * Callback interface that receives the tapped view and its adapter position.
 */
package unnamed;

import android.view.View;

/**
 * Told that the view of a list item was tapped.
 */
public interface ItemViewClickListener {
    void onItemClick(View view, int position);
}
