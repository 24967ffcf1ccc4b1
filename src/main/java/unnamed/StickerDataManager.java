package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Settings of the sticker picker: the sticker sub category, the items shown and chosen, and the
 * helpers it reads with. BusinessCardApplication fills it and calls load.
 */
public class StickerDataManager {
    public int type;
    public ArrayList items;
    public ArrayList selectedItems;
    public int selectedCount;
    public int subCategoryId;
    public Context context;
    public ContentResolverHelper primaryResolver;
    public ContentResolverHelper secondaryResolver;
    public ContentStore contentStore;
    public ImageLoader imageLoader;

    /**
     * Starts a new selection of the given type: the shown and chosen items are emptied.
     */
    public void load(int type) {
        this.type = type;
        if (items == null) {
            items = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        items.clear();
        selectedItems.clear();
        selectedCount = 0;
    }
}
