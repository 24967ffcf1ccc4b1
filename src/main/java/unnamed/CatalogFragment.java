package unnamed;

import android.os.Bundle;

/**
 * One catalog tab of BusinessCardMainActivity: the templates of that catalog.
 */
public class CatalogFragment extends CardListFragment {

    /**
     * A page for the catalog; offlineJson carries the templates of an offline catalog ("{}" when
     * they come from the server).
     */
    public static CatalogFragment newInstance(int orientation, int catalogId, String offlineJson) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putInt("catalog_id", catalogId);
        args.putString("offline_json", offlineJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemClickListener createItemListener() {
        return new WrappedObject(this, 0);
    }

    /**
     * Goes ahead with the selected template once the card-click ad is done: opens it.
     */
    public void refreshCards() {
        openSelectedCard();
    }
}
