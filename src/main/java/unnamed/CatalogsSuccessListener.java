/*
 * Success handler for BackgroundFragment's catalogs request, the counterpart of
 * CatalogsErrorListener.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

/**
 * The background catalogs answer: the catalog list is replaced and the tabs are built again; an
 * empty answer with no catalogs listed yet shows the error view.
 */
public final class CatalogsSuccessListener implements Response.Listener<CatalogListResponse> {
    public final BackgroundFragment fragment;

    public CatalogsSuccessListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CatalogListResponse response) {
        // A late answer after the fragment is detached is dropped.
        if (!AppUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // The progress is hidden on any answer, even a null one.
        fragment.hideProgressBar();
        if (fragment.errorProgressBar != null) {
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
        // An answer without data leaves catalogs already listed and their tabs unchanged.
        if (response == null || response.getData() == null || response.getData().getCatalogList() == null) {
            if (fragment.catalogList.isEmpty()) {
                CatalogsErrorListener.showError(fragment);
            }
            return;
        }
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }
        // The list is cleared before the new catalogs are added, so setupTabs sees only the
        // catalogs of this answer.
        fragment.catalogList.clear();
        fragment.catalogList.addAll(response.getData().getCatalogList());
        fragment.setupTabs();
    }
}
