package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One sticker category row with its own list of stickers.
 */
public class StickerCategoryHolder extends RecyclerView.ViewHolder {
    public RecyclerView stickerList;

    public StickerCategoryHolder(View itemView) {
        super(itemView);
    }
}
