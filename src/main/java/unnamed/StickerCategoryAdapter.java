package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of the sticker categories and the list it is shown in.
 */
public abstract class StickerCategoryAdapter extends RecyclerView.Adapter {
    public RecyclerView recyclerView;
}
