/*
 * RecyclerView adapter over a list of Catalog held by reference. Each row binds the name and, when
 * a URL is present, the thumbnail through Glide. A tap reports the current position and its
 * catalog to listener.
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
 * The list of catalogs of the CATEGORIES tab: thumbnail and name; a tap reports the catalog.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    /**
     * Whoever changes this list must notify the adapter.
     */
    public final ArrayList<Catalog> items;
    /**
     * Taps are ignored while this is null.
     */
    public ItemObjectClickListener listener;

    public CategoryAdapter(ArrayList<Catalog> items) {
        this.items = items;
    }

    /** One catalog row. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imgCategory);
            name = view.findViewById(R.id.txtCategoryName);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Catalog catalog = items.get(position);
        holder.name.setText(catalog.getName());
        // Glide is called only when there is a URL, so a null or empty thumbnail leaves the image
        // view untouched.
        if (catalog.getThumbnailImg() != null && !catalog.getThumbnailImg().isEmpty()) {
            Glide.with(holder.image).load(catalog.getThumbnailImg()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of at bind time, so after inserts or
            // removals the catalog now at that row is reported; NO_POSITION, for a row being
            // removed, is ignored.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at, items.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
