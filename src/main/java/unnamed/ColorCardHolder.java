/*
 * View holder for a colour card row; it exposes its CardView field for the adapter to colour.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the colour card list.
 */
public class ColorCardHolder extends RecyclerView.ViewHolder {
    public CardView card;

    public ColorCardHolder(View itemView) {
        super(itemView);
    }
}
