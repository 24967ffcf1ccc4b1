/*
 * Binds a mixed list to a RecyclerView. An ImageListData.Item whose image id is -11 becomes a
 * loading row, and every other row becomes an image tile that Glide loads, using the compressed
 * image first. A tap on a tile moves the single highlight, refreshes the old and new rows and
 * hands the position and item to itemClickListener. The paging fields are not read in this class:
 * the list fragment and the scroll listener set and read them. The list object is shared with the
 * fragment, which adds and removes rows in it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A paged image list (the shape and pattern list; the in-house ads lists use its context): the
 * items (ImageListData.Item), the loading row (image id -11) at the end while a page loads, the
 * highlighted row, and the paging state kept by PagingScrollListener and ListResponseListener.
 */
public class AdvertiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;

    public Context context;
    /** Paging state kept by PagingScrollListener: rows, last visible row, next page. */
    public int totalItemCount;
    public int lastVisibleItem;
    public Boolean isLoading = Boolean.FALSE;
    public int page = 1;
    public Boolean isMoreAvailable = Boolean.FALSE;
    public PaginationListener loadMoreListener;
    public ScrollStateListener scrollListener;
    /** The highlighted row, or -1. */
    public int selectedPosition = -1;

    /** The rows (the host's list). */
    public ArrayList itemList = new ArrayList();
    /** True while the next page is asked for. */
    public boolean loadingMore;
    /** The page to ask for next, and whether there is one. */
    public int nextPage = 2;
    public boolean hasNextPage;
    /** Hears a tap on an item row with its position. */
    public ItemClickListener itemClickListener;

    public AdvertiseAdapter() {
    }

    public AdvertiseAdapter(Context context, ArrayList itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an Item with id -11 is a loading row; everything else is treated as a tile.
        Object item = itemList.get(position);
        if (item instanceof ImageListData.Item && ((ImageListData.Item) item).getImgId() != null
                && ((ImageListData.Item) item).getImgId().intValue() == -11) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(com.admaker.videoeditor.R.layout.item_list_loading, parent, false)) {
            };
        }
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.ob_cs_item_shape, parent, false);
        ShapeViewHolder holder = new ShapeViewHolder(view);
        holder.shapeImage = view.findViewById(com.admaker.videoeditor.R.id.imgShape);
        holder.borderView = view.findViewById(com.admaker.videoeditor.R.id.layBorder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows use a plain holder with nothing to bind.
        if (!(viewHolder instanceof ShapeViewHolder)) {
            return;
        }
        ShapeViewHolder holder = (ShapeViewHolder) viewHolder;
        ImageListData.Item item = (ImageListData.Item) itemList.get(position);
        // Falls back to the original image when there is no compressed one.
        String image = item.getCompressedImg() != null ? item.getCompressedImg() : item.getOriginalImg();
        Glide.with(holder.shapeImage.getContext()).load(image).into(holder.shapeImage);
        // The selected tile has no tint and gets the highlight border; other tiles are tinted and
        // get the unselected border. Both branches set the same properties, so a recycled view
        // keeps no look from its last row.
        if (position == selectedPosition) {
            holder.shapeImage.clearColorFilter();
            holder.borderView.setBackgroundColor(0xFF2196F3);
        } else {
            holder.shapeImage.setColorFilter(ColorCompat.getColor(holder.itemView.getContext(), ShapeColors.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
            holder.borderView.setBackgroundResource(ShapeDrawables.ob_cs_unselect_border);
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, since rows may have moved
            // since binding. NO_POSITION means the row is being removed.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = at;
            // previous is -1 before the first tap, so only the new row is refreshed then.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(at);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(at, itemList.get(at));
            }
        });
    }
}
