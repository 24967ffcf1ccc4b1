package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The sticker picker page: sticker categories, each with its own row of stickers.
 */
public class StickerFragment extends Fragment {
    public StickerCategoryAdapter categoryAdapter;
}
