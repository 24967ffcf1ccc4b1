/*
 * RecyclerView holder with title, subtitle, detail and card slots; the constructor leaves them
 * null for the binding code to fill.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView subtitleView;
    public TextView titleView;
    public TextView detailView;
    public CardView cardView;

    public ItemViewHolder(View v) {
        super(v);
    }
}
