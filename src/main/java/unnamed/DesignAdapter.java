/*
 * RecyclerView adapter that picks a row type for each position in items: null entries become a
 * retry row, DesignItems with blog id -11 a loading placeholder, and all others a design card.
 * Paging state and listeners are public fields set from outside. The adapter itself only adds or
 * removes the placeholder and filters by title. Both lists are raw, so every read casts to
 * DesignItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * LearnDesignFragment's list: one row per design (title, text, thumbnail), a loading row for an
 * item with blog id -11 and a retry row for a null entry. items is the fragment's own list;
 * fullList keeps everything loaded so the search filter can narrow items and widen it again.
 */
public class DesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_ITEM = 0;
    public static final int VIEW_LOADING = 1;
    public static final int VIEW_RETRY = 2;

    /**
     * Entries must be DesignItem or null; any other type makes the casts below throw
     * ClassCastException.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * The filter only reads this list, so pages must also be added here, or a cleared search will
     * not show them.
     */
    public ArrayList fullList = new ArrayList<>();
    /** Whether another page exists. */
    public Boolean hasNextPage = Boolean.TRUE;
    /** Set while the next page has been asked for; cleared when the request goes out. */
    public Boolean requestPending = Boolean.FALSE;
    /** The next page to ask for. */
    public int pageNumber = 1;
    public String searchQuery = "";
    public ImageLoader imageLoader;
    public DesignClickListener clickListener;
    public PaginationListener paginationListener;
    public Runnable retryListener;
    private Filter designFilter;

    /** Reads the "text_value" of a title stored as JSON; a title that is not JSON gives no text. */
    public static BlogTitle parseTitle(String json) {
        BlogTitle title = new BlogTitle();
        try {
            // Bad JSON throws inside the try and is caught, so a BlogTitle is always returned, but
            // its text is set only on success.
            title.setTextValue(new JSONObject(json).optString("text_value", null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Null is checked before the cast, since a retry row carries no DesignItem.
        if (item == null) return VIEW_RETRY;
        Integer blogId = ((DesignItem) item).getBlogId();
        // getBlogId is an Integer, so the null check comes before unboxing.
        return blogId != null && blogId == -11 ? VIEW_LOADING : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LOADING) {
            return new SimpleHolder(inflater.inflate(R.layout.item_list_loading, parent, false));
        } else if (viewType == VIEW_RETRY) {
            return new SimpleHolder(inflater.inflate(R.layout.item_list_retry, parent, false));
        }
        return new DesignHolder(inflater.inflate(R.layout.item_learn_design, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DesignHolder) {
            DesignItem item = (DesignItem) items.get(position);
            DesignHolder designHolder = (DesignHolder) holder;
            String title = parseTitle(item.getTitle()).getTextValue();
            // A title without text_value, or one that is not JSON, shows as blank rather than as
            // raw JSON.
            designHolder.titleText.setText(title != null ? title : "");
            designHolder.subTitleText.setText(item.getSubTitle() != null ? item.getSubTitle() : "");
            // Without an imageLoader or a non-empty thumbnail URL, no image load starts for this
            // row.
            if (imageLoader != null && item.getThumbnailImg() != null && !item.getThumbnailImg().isEmpty()) {
                imageLoader.load(designHolder.thumbnail, item.getThumbnailImg(), new GlideListener(2));
            }
            // A fresh listener is set on every bind, so a click reports the item now bound at this
            // position.
            holder.itemView.setOnClickListener(new MultiClickListener(2, this, item));
        } else if (getItemViewType(position) == VIEW_RETRY) {
            // retryListener is read at click time, so a listener set after binding still fires.
            holder.itemView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.run();
            });
        }
    }

    /** Adds the loading row (blog id -11) at the end unless it, or a null row, is already there. */
    public void addLoadingItem() {
        // A trailing placeholder or retry row stops the add, so a second call adds nothing.
        if (items.size() > 0) {
            Object last = items.get(items.size() - 1);
            if (last == null) return;
            Integer lastId = ((DesignItem) last).getBlogId();
            if (lastId != null && lastId == -11) return;
        }
        // For [A, B], the placeholder goes to index 2 and position 2 is notified.
        items.add(new DesignItem(-11));
        notifyItemInserted(items.size() - 1);
    }

    /** Removes the loading row from the end, if it is there. */
    public void removeLoadingItem() {
        // Only the last row is checked; a placeholder anywhere else stays.
        if (items.size() == 0) return;
        Object last = items.get(items.size() - 1);
        if (last != null && ((DesignItem) last).getBlogId() != null && ((DesignItem) last).getBlogId() == -11) {
            items.remove(items.size() - 1);
            // After the removal, size equals the removed row's old index: [A, B, P] notifies
            // position 2.
            notifyItemRemoved(items.size());
        }
    }

    /**
     * Filters the loaded designs by title: items is refilled from fullList with the designs whose
     * title contains the query (all of them for an empty query), and the click listener hears
     * whether the result is empty.
     */
    public Filter getDesignFilter() {
        if (designFilter == null) {
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread. Iterating over a copy of fullList keeps the loop off the live list.
            designFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The query is trimmed and lower-cased, so "  Logo " matches a title
                    // containing "logo".
                    String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                    ArrayList<Object> result = new ArrayList<>();
                    for (Object o : new ArrayList<Object>(fullList)) {
                        // Nulls, other types and the placeholder are skipped, so the results hold
                        // real designs only.
                        if (!(o instanceof DesignItem)) continue;
                        DesignItem item = (DesignItem) o;
                        if (item.getBlogId() != null && item.getBlogId() == -11) continue;
                        String title = parseTitle(item.getTitle()).getTextValue();
                        // Designs without a parsable title appear only for an empty query.
                        if (query.isEmpty() || (title != null && title.toLowerCase().contains(query))) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // searchQuery keeps the untrimmed constraint, unlike the trimmed query used
                    // for matching.
                    searchQuery = constraint == null ? "" : constraint.toString();
                    // Clearing also drops any placeholder or retry row, and filtering does not
                    // bring them back.
                    items.clear();
                    if (results.values != null) items.addAll((ArrayList) results.values);
                    notifyDataSetChanged();
                    // The listener gets the new count and whether it is empty, for example 0 and
                    // true when nothing matches.
                    if (clickListener != null) clickListener.onItemChecked(items.size(), items.isEmpty());
                }
            };
        }
        return designFilter;
    }

    public static class DesignHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView titleText;
        public final TextView subTitleText;

        public DesignHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            titleText = itemView.findViewById(R.id.txtTitle);
            subTitleText = itemView.findViewById(R.id.txtSubTitle);
        }
    }

    public static class SimpleHolder extends RecyclerView.ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
