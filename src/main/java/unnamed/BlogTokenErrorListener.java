/*
 * Volley error callback for a blog request that keeps the blog id for the retry. Only an
 * AuthFailureError retries, and only while the activity is valid and the fragment added; the token
 * is cleared before fetchBlogWithoutToken runs, so the retry cannot reuse it.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed blog request of BlogContentFragment: an expired token is dropped and a new guest token
 * fetched before the blog is asked for again; any other failure shows the error view.
 */
public final class BlogTokenErrorListener implements Response.ErrorListener {
    public final BlogContentFragment fragment;
    public final int blogId;

    public BlogTokenErrorListener(BlogContentFragment fragment, int blogId) {
        this.fragment = fragment;
        this.blogId = blogId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof AuthFailureError && AppUtils.isContextValid(fragment.activity) && fragment.isAdded()) {
            AppPreferences.getInstance().setSessionToken("");
            fragment.fetchBlogWithoutToken(blogId);
            return;
        }
        // Every other failure, and an auth failure after the screen is gone, ends here.
        fragment.hideProgressBar();
        BlogContentFragment.updateErrorView(fragment);
    }
}
