/*
 * Drives the picker grid. setPhotos fills photos. Each bound cell loads its image with Glide and
 * looks up the photo's path in selectedItems, which decides the count badge and the click handler.
 * selectedItems holds one SelectedItem per path with a count, so a path picked twice is one entry
 * with count 2. maxCount limits the sum of the counts, not the number of entries. Every pick
 * rebinds the whole grid, so the badges and handlers follow the new state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ui.obgallarylib.model.Photo;

import java.util.ArrayList;

/**
 * The photo grid of the picker and the photos picked so far. A tap on a photo that is not picked
 * picks it (while fewer than maxCount are picked) and tells the callback; a tap on a picked photo
 * takes one pick of it back (MultiClickListener case 17). Picked photos show their pick count.
 */
public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * A raw list of SelectedItem; the casts in findSelection and getSelectedCount fail if anything
     * else is added.
     */
    public final ArrayList selectedItems = new ArrayList();

    public PickerCallback callback;

    public final Context context;
    public final int mode;
    public final int rowCount;
    /**
     * Compared with the total pick count; with the default of 1, a single pick blocks any further
     * pick.
     */
    public int maxCount = 1;
    /** The photos of the loaded album, in grid order. */
    public final ArrayList<Photo> photos = new ArrayList<>();

    public PhotoAdapter(Context context, int mode, int rowCount) {
        this.context = context;
        this.mode = mode;
        // A zero or negative row count is taken as 1, so the cell size division in
        // onCreateViewHolder never divides by zero.
        this.rowCount = rowCount <= 0 ? 1 : rowCount;
    }

    /** Replaces the grid's photos. */
    public void setPhotos(ArrayList<Photo> newPhotos) {
        photos.clear();
        if (newPhotos != null) {
            photos.addAll(newPhotos);
        }
        notifyDataSetChanged();
    }

    /** The selection entry of the path, or null when it is not picked. */
    public SelectedItem findSelection(String path) {
        // A linear scan with equals, so the path is what identifies a pick, and binding one cell
        // costs one pass over the picked paths.
        for (Object item : selectedItems) {
            SelectedItem selection = (SelectedItem) item;
            if (selection.path != null && selection.path.equals(path)) {
                return selection;
            }
        }
        return null;
    }

    /** How many picks there are, a path picked twice counting twice. */
    public int getSelectedCount() {
        int count = 0;
        for (Object item : selectedItems) {
            count += ((SelectedItem) item).count;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.admaker.videoeditor.R.layout.obgallerylib_item_photo, parent, false);
        // Square cells: the height is the parent width split by rowCount, e.g. 1080 px and 3 rows
        // give 360. Before layout the parent width is 0, so the height from the layout file is
        // kept.
        int size = parent.getWidth() / rowCount;
        if (size > 0) {
            view.getLayoutParams().height = size;
        }
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        final Photo photo = photos.get(position);
        Glide.with(context).load(photo.path).centerCrop().into(holder.imgPhoto);
        SelectedItem selection = findSelection(photo.path);
        if (selection != null) {
            holder.txtCount.setVisibility(View.VISIBLE);
            holder.txtCount.setText(String.valueOf(selection.count));
            // A picked cell gets this listener instead of pick, so tapping it never goes through
            // pick.
            holder.itemView.setOnClickListener(new MultiClickListener(17, this, photo));
        } else {
            holder.txtCount.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> pick(photo));
        }
    }

    /** Picks the photo while the limit allows, then tells the callback. */
    public void pick(Photo photo) {
        // E.g. with maxCount 5 and counts 2 and 3, the sum of 5 stops the pick before anything
        // changes, and the callback is not told.
        if (photo == null || photo.path == null || getSelectedCount() >= maxCount) {
            return;
        }
        SelectedItem selection = findSelection(photo.path);
        if (selection != null) {
            // An already picked path only gains count, which keeps one entry per path.
            selection.count++;
        } else {
            selectedItems.add(new SelectedItem(photo.path));
        }
        notifyDataSetChanged();
        if (callback != null) {
            // The callback runs after the selection and the grid are updated, so it sees the new
            // state.
            callback.onPhotoSelected(photo);
        }
    }

    /** One cell: the photo and its pick count. */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView imgPhoto;
        public final TextView txtCount;

        public PhotoHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(com.admaker.videoeditor.R.id.imgPhoto);
            txtCount = itemView.findViewById(com.admaker.videoeditor.R.id.txtSelectedCount);
        }
    }
}
