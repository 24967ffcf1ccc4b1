/*
 * Volley success callback for the guest token request. A non-empty token is stored in
 * AppPreferences before fetchBlog runs with the same blog id, so the blog request uses the new
 * token; a missing token shows the error view instead.
 */
package unnamed;

import com.android.volley.Response;

/**
 * The guest token answer of BlogContentFragment: stores the token and asks for the blog again.
 */
public final class BlogFetchListener implements Response.Listener<DesignResponse> {
    public final BlogContentFragment fragment;
    public final int blogId;

    public BlogFetchListener(BlogContentFragment fragment, int blogId) {
        this.fragment = fragment;
        this.blogId = blogId;
    }

    @Override
    public void onResponse(DesignResponse response) {
        // A finished activity or detached fragment drops the answer silently, leaving the progress
        // bar as it is.
        if (!AppUtils.isContextValid(fragment.activity) || !fragment.isAdded()) return;
        String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            fragment.hideProgressBar();
            BlogContentFragment.updateErrorView(fragment);
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        fragment.fetchBlog(blogId);
    }
}
