/*
 * ViewHolder for one card view, adding nothing to RecyclerView.ViewHolder.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A card of the card list.
 */
public class CardItemHolder extends RecyclerView.ViewHolder {
    public CardItemHolder(View itemView) {
        super(itemView);
    }
}
