/*
 * When the guest token request fails, the page load for the stored page ends with the refresh flag
 * false. Nothing happens if the fragment's activity is invalid or the fragment is detached.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed guest token request of LearnDesignFragment: ends the page load.
 */
public final class DesignFetchErrorListener implements Response.ErrorListener {
    public final LearnDesignFragment fragment;
    public final int page;

    public DesignFetchErrorListener(LearnDesignFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextValid(fragment.activity) || !fragment.isAdded()) return;
        LearnDesignFragment.onPageLoaded(fragment, page, false);
    }
}
