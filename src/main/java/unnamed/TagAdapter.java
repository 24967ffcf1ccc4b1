/*
 * RecyclerView adapter that builds a padded TextView for each row and shows the String.valueOf
 * text of each tag. The raw list may hold any objects, and a null list shows no rows.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The tag list of a stock video, one text row per tag; listener is the screen's handler.
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList tags;
    public final int kind;
    public Object listener;

    public TagAdapter(ArrayList tags, int kind) {
        this.tags = tags;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 8dp converted to pixels: at density 2.0 the padding is 16px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(tags.get(position)));
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }
}
