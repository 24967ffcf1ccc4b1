/*
 * Volley error callback for one page request of LearnDesignFragment. Nothing happens once the
 * fragment's activity is invalid or the fragment is detached. An AuthFailureError clears the
 * stored token and calls fetchDesignsWithoutToken for the same page and refresh flag. Any other
 * error passes the page and flag to onPageLoaded.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed page request of LearnDesignFragment: an expired token is dropped and a new guest token
 * fetched before the page is asked for again; any other failure ends the page load.
 */
public final class DesignTokenErrorListener implements Response.ErrorListener {
    public final LearnDesignFragment fragment;
    public final Integer page;
    public final Boolean showRefresh;

    public DesignTokenErrorListener(LearnDesignFragment fragment, Integer page, Boolean showRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.showRefresh = showRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextValid(fragment.activity) || !fragment.isAdded()) return;
        if (error instanceof AuthFailureError) {
            AppPreferences.getInstance().setSessionToken("");
            // This call takes the tokenless path, and its listeners lead back to fetchPage once a
            // new token arrives.
            fragment.fetchDesignsWithoutToken(page, showRefresh);
            return;
        }
        LearnDesignFragment.onPageLoaded(fragment, page, showRefresh);
    }
}
