/*
 * Error handler for BackgroundFragment's catalogs request. An auth failure leads to
 * fetchCategories, which asks for a new token, and CategoriesSuccessListener then calls
 * loadCatalogs again. Other errors fall back to showError, which CatalogsSuccessListener and both
 * token listeners also use.
 */
package unnamed;

import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The background catalogs request failed. A refused token (401) asks for a new guest token, which
 * loads the catalogs again; any other failure shows the error view (a tap retries) while no
 * catalogs are listed, and only a message otherwise.
 */
public final class CatalogsErrorListener implements Response.ErrorListener {
    public final BackgroundFragment fragment;
    public final Boolean isProgressBarVisible;

    public CatalogsErrorListener(BackgroundFragment fragment, Boolean isProgressBarVisible) {
        this.fragment = fragment;
        this.isProgressBarVisible = isProgressBarVisible;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is touched once the activity is invalid or the fragment is detached.
        if (!AppUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // Volley reports a refused token either as an AuthFailureError or as a plain error with
        // status 401, so both are checked.
        if (error instanceof AuthFailureError
                || (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401)) {
            fragment.fetchCategories();
            return;
        }
        // Catalogs already listed stay on screen, and only a snackbar tells of the failure.
        if (fragment.catalogList.isEmpty()) {
            showError(fragment);
        } else {
            fragment.hideProgressBar();
            fragment.showSnackbar(fragment.getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect));
        }
    }

    /** Hides the progress and shows the error view with its retry. */
    public static void showError(BackgroundFragment fragment) {
        // Every view is null-checked, so this can run before the views exist.
        fragment.hideProgressBar();
        if (fragment.errorProgressBar != null) {
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}
