/*
 * Volley error callback for the guest token request: it hides the progress bar and shows the error
 * view at once, without the activity or attachment check the success callback makes.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed guest token request of BlogContentFragment: shows the error view (tap to retry).
 */
public final class BlogFetchErrorListener implements Response.ErrorListener {
    public final BlogContentFragment fragment;

    public BlogFetchErrorListener(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.hideProgressBar();
        BlogContentFragment.updateErrorView(fragment);
    }
}
