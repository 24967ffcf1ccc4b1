/*
 * A RecyclerView adapter that binds DesignItem rows as learn-tool cards. It shows a title parsed
 * from JSON, a subtitle, a cycling gradient background and an optional thumbnail loaded through
 * ImageLoader. A page-loading row is marked by blog id -11 or a null entry. addLoadingItem and
 * removeLoadingItem keep that row at the end of jsonList and notify the adapter of its exact
 * position. Taps go to MultiClickListener kind 3 with this adapter and the item.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;

import java.util.ArrayList;

/**
 * LearnToolsFragment's list: one row per tool on its gradient (the gradients taken in turn), and a
 * loading row for an item with blog id -11 or a null entry. jsonList is the fragment's own list.
 */
public class LearnToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int VIEW_ITEM = 0;
    public static final int VIEW_LOADING = 1;

    public ArrayList<DesignItem> jsonList = new ArrayList<>();
    public ArrayList<DesignItem> allItems = new ArrayList<>();
    public ArrayList<GradientDrawable> gradients = new ArrayList<>();
    /** Whether another page may be asked for. */
    public Boolean canLoadMore = Boolean.TRUE;
    /** Set while the next page has been asked for; cleared when the request goes out. */
    public Boolean isLoading = Boolean.FALSE;
    public int currentPage = 1;
    public String searchQuery = "";
    public ImageLoader imageLoader;
    public ToolsListListener loadMoreListener;
    public ToolsListListener itemCheckListener;
    public ToolsItemListener actionListener;

    /** Reads the "text_value" of a title stored as JSON; a title that is not JSON gives no text. */
    public static BlogTitle parseTitle(String json) {
        return DesignAdapter.parseTitle(json);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry counts as loading, so it never reaches onBindViewHolder's item binding,
        // which would dereference it.
        DesignItem item = jsonList.get(position);
        if (item == null || (item.getBlogId() != null && item.getBlogId() == -11)) return VIEW_LOADING;
        return VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return jsonList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LOADING) {
            // The loading row reuses DesignAdapter's simple holder, which onBindViewHolder skips
            // because it is not a ToolsHolder.
            return new DesignAdapter.SimpleHolder(inflater.inflate(R.layout.item_list_loading, parent, false));
        }
        return new ToolsHolder(inflater.inflate(R.layout.item_learn_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only tool rows bind data; the loading row shows its layout as inflated.
        if (!(holder instanceof ToolsHolder)) return;
        DesignItem item = jsonList.get(position);
        ToolsHolder toolsHolder = (ToolsHolder) holder;
        // parseTitle gives no text for a non-JSON title, so the row falls back to an empty string.
        String title = parseTitle(item.getTitle()).getTextValue();
        toolsHolder.titleText.setText(title != null ? title : "");
        toolsHolder.subTitleText.setText(item.getSubTitle() != null ? item.getSubTitle() : "");
        if (gradients != null && gradients.size() > 0) {
            // Position modulo the count cycles the gradients. For example, with 3 gradients row 4
            // gets gradient 1; an empty or null list keeps the layout's own background.
            toolsHolder.gradientLayout.setBackground(gradients.get(position % gradients.size()));
        }
        // The thumbnail loads only when a loader exists and the URL is non-empty.
        if (imageLoader != null && item.getThumbnailImg() != null && !item.getThumbnailImg().isEmpty()) {
            imageLoader.load(toolsHolder.icon, item.getThumbnailImg(), new GlideListener(3));
        }
        // A new listener is set on every bind, so a recycled view always carries the current row's
        // item.
        holder.itemView.setOnClickListener(new MultiClickListener(3, this, item));
    }

    /** Adds the loading row (blog id -11) at the end unless it, or a null row, is already there. */
    public void addLoadingItem() {
        // On an empty list the loading row is added without any check.
        if (jsonList.size() > 0) {
            DesignItem last = jsonList.get(jsonList.size() - 1);
            if (last == null || (last.getBlogId() != null && last.getBlogId() == -11)) return;
        }
        jsonList.add(new DesignItem(-11));
        // The index is read after the add, so it names the new last row; for example, 5 items give
        // index 5.
        notifyItemInserted(jsonList.size() - 1);
    }

    /** Removes the loading row from the end, if it is there. */
    public void removeLoadingItem() {
        if (jsonList.size() == 0) return;
        DesignItem last = jsonList.get(jsonList.size() - 1);
        // Only the -11 row is taken away; a null last entry is left in place.
        if (last != null && last.getBlogId() != null && last.getBlogId() == -11) {
            jsonList.remove(jsonList.size() - 1);
            // After removal the size equals the removed index. For example, a list of 6 removes
            // index 5, and size is then 5.
            notifyItemRemoved(jsonList.size());
        }
    }

    /**
     * Looks up the four views of a tool row once per inflated view, so binding does no further
     * searches.
     */
    public static class ToolsHolder extends RecyclerView.ViewHolder {
        public final View gradientLayout;
        public final ImageView icon;
        public final TextView titleText;
        public final TextView subTitleText;

        public ToolsHolder(View itemView) {
            super(itemView);
            gradientLayout = itemView.findViewById(R.id.layGradient);
            icon = itemView.findViewById(R.id.imgThumbnail);
            titleText = itemView.findViewById(R.id.txtTitle);
            subTitleText = itemView.findViewById(R.id.txtSubTitle);
        }
    }
}
