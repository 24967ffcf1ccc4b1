/*
 * A CardListFragment for one catalog, built by newInstance with the argument keys that
 * CardListFragment.onCreate reads. Template taps go to a WrappedObject instead of the base
 * ActionDispatcher, and refreshCards goes ahead to openSelectedCard. When
 * BackgroundCatalogPage.isBackgroundPage says so, view creation, loading and activity results go
 * to BackgroundCatalogPage instead of the template grid. setBannerAdMargin pads the grid so its
 * last row can scroll clear of anchorView.
 */
package unnamed;

import android.os.Bundle;

/**
 * One catalog tab of BusinessCardMainActivity: the templates of that catalog. As a page of the
 * background picker (BackgroundFragment) it lists the catalog's background images instead
 * (BackgroundCatalogPage).
 */
public class CatalogFragment extends CardListFragment {

    /** Background picker page (BackgroundFragment): the view the page keeps clear of the banner. */
    public android.widget.LinearLayout anchorView;
    /** Background picker page: the locked image a rewarded ad is shown for. */
    public int selectedImgId = -1;
    /** Background picker page: the catalog's images (ImageItem) and their grid. */
    public java.util.ArrayList imageList = new java.util.ArrayList();
    public androidx.recyclerview.widget.RecyclerView.Adapter imageAdapter;

    /**
     * A page for the catalog; offlineJson carries the templates of an offline catalog ("{}" when
     * they come from the server).
     */
    public static CatalogFragment newInstance(int orientation, int catalogId, String offlineJson) {
        // These keys must match those read in CardListFragment.onCreate, or the defaults (catalog
        // 0, orientation 1, "{}") take over.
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

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // On this path the base grid, its adapter and its scroll paging are not built here.
        if (BackgroundCatalogPage.isBackgroundPage(this)) {
            return BackgroundCatalogPage.createView(this, inflater, container);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        if (BackgroundCatalogPage.isBackgroundPage(this)) {
            // Images load only while the list is empty, so a view created again keeps what is
            // loaded.
            if (imageList.isEmpty()) {
                BackgroundCatalogPage.load(this);
            }
            // This return skips the base onViewCreated, so loadTemplates never runs for a
            // background page.
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every page, and only background pages get the result forwarded.
        if (BackgroundCatalogPage.isBackgroundPage(this)) {
            BackgroundCatalogPage.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the list clear of the host's bottom anchor (the banner area): the list's bottom
     * padding follows the anchor's height.
     */
    public void setBannerAdMargin() {
        if (recyclerView == null) {
            return;
        }
        // A hidden or null anchor gives 0 padding; a visible anchor 150 px tall gives a bottom
        // padding of 150 px.
        int bottom = anchorView != null && anchorView.getVisibility() == android.view.View.VISIBLE ? anchorView.getHeight() : 0;
        // With clipping off, items draw into the padded area, so the list still fills the screen
        // while its last row can scroll clear of the anchor.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottom);
    }
}
