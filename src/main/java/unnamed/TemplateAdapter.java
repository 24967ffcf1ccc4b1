/*
 * Binds a list of DesignJson templates into RecyclerView cells and loads each sample image with
 * Glide. The PRO label shows only when the label is enabled, the item is not free and the user has
 * not purchased. Taps and long taps look up the cell's current adapter position when they happen
 * and pass it to listener. showProLabel also acts as the mode switch: when it is false, long taps
 * are handled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The grid of templates (or saved designs): the sample image and, for PRO templates of users who
 * have not bought, the PRO label. A tap reports the item; a long tap on a saved design reports it
 * as checked (the actions sheet).
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {

    /**
     * The list is kept by reference, not copied, so the owner's changes appear after a notify
     * call.
     */
    public final ArrayList<DesignJson> items;
    public ItemClickListener listener;
    public boolean showProLabel = true;

    public TemplateAdapter(ArrayList<DesignJson> items) {
        this.items = items;
    }

    /** One template cell. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView proLabel;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imgTemplate);
            proLabel = view.findViewById(R.id.txtPro);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DesignJson item = items.get(position);
        String sample = item.getSampleImg();
        if (sample != null && !sample.isEmpty()) {
            Glide.with(holder.image).load(sample).into(holder.image);
        } else {
            // Without this, a recycled cell would keep the previous item's image.
            holder.image.setImageDrawable(null);
        }
        // A null isFree counts as not free. For example, isFree null with showProLabel true and no
        // purchase gives VISIBLE, while isFree 1 gives GONE.
        boolean pro = showProLabel && (item.getIsFree() == null || item.getIsFree() == 0)
                && !AppPreferences.getInstance().isPurchased();
        holder.proLabel.setVisibility(pro ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, because the bound position can be stale
            // after inserts or removals; NO_POSITION during a pending layout change is ignored.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            // Returning false lets an unhandled long press fall through, so the template grid
            // (showProLabel true) ignores it.
            if (listener != null && at != RecyclerView.NO_POSITION && !showProLabel) {
                listener.onItemChecked(at, Boolean.TRUE);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
