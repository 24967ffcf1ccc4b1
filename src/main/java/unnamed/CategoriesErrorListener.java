/*
 * Error handler for the background picker's guest token request, the request a refused catalogs
 * request leads to.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The background picker's guest token request failed: the error view offers a retry.
 */
public final class CategoriesErrorListener implements Response.ErrorListener {
    public final BackgroundFragment fragment;

    public CategoriesErrorListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            // The stack trace is printed even when the fragment is already gone.
            error.printStackTrace();
        }
        if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            CatalogsErrorListener.showError(fragment);
        }
    }
}
