/*
 * Success handler for the guest token request: it closes the loop that starts when the catalogs
 * request is refused.
 */
package unnamed;

import com.android.volley.Response;

/**
 * The background picker's guest token answer: the token is stored and the catalogs are asked for
 * again with it; an answer without a token shows the error view.
 */
public final class CategoriesSuccessListener implements Response.Listener<DesignResponse> {
    public final BackgroundFragment fragment;

    public CategoriesSuccessListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DesignResponse response) {
        if (!AppUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // A null answer or null data gives a null token.
        String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
        // An empty token is treated like a missing one.
        if (token != null && token.length() > 0) {
            fragment.saveAccessToken(token);
            // TRUE is passed as loadCatalogs' progress-bar flag.
            fragment.loadCatalogs(Boolean.TRUE);
        } else {
            CatalogsErrorListener.showError(fragment);
        }
    }
}
