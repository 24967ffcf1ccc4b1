/*
 * Loads the FEATURED tab in two steps when it has no catalog yet. First the catalogs of the
 * template sub-category are fetched; then the first one's id is stored and the base class's
 * loadTemplates loads its pages. Once catalogId is set, later calls skip the fetch.
 */
package unnamed;

import android.view.View;

import com.admaker.videoeditor.R;

import java.util.ArrayList;

/**
 * The FEATURED tab of the home screen: the templates of the first catalog the content server
 * lists for the template sub-category, page by page.
 */
public class FeaturedFragment extends CardListFragment {

    @Override
    public void loadTemplates() {
        // With a known catalog, or without an activity for the fetch, the base loading runs at
        // once.
        if (catalogId > 0 || activity == null) {
            super.loadTemplates();
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The sub-category id is a string resource; a non-numeric value would throw
        // NumberFormatException.
        int subCategoryId = Integer.parseInt(getString(R.string.template_sub_cat_id));
        TemplateApi.fetchCatalogs(activity, subCategoryId, new TemplateApi.Callback<ArrayList<Catalog>>() {
            @Override
            public void onResult(ArrayList<Catalog> catalogs) {
                // A result arriving after the fragment was detached is dropped.
                if (!isAdded()) {
                    return;
                }
                // No catalog, or one without an id, shows the empty state instead of loading.
                if (catalogs.isEmpty() || catalogs.get(0).getCatalogId() == null) {
                    showState();
                    return;
                }
                catalogId = catalogs.get(0).getCatalogId();
                // Qualified super is needed inside the anonymous callback to reach
                // CardListFragment's method.
                FeaturedFragment.super.loadTemplates();
            }

            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    showState();
                }
            }
        });
    }

    /**
     * Goes ahead with the selected template once the card-click ad is done: opens it.
     */
    public void reload() {
        openSelectedCard();
    }
}
