/*
 * Handles a guest token reply for one page of LearnDesignFragment. A stale fragment ignores it. A
 * missing token ends the page load. Otherwise the token is stored and fetchPage is called again
 * with the same page and refresh flag.
 */
package unnamed;

import com.android.volley.Response;

/**
 * The guest token answer of LearnDesignFragment: stores the token and asks for the page again.
 */
public final class DesignFetchListener implements Response.Listener<DesignResponse> {
    public final LearnDesignFragment fragment;
    public final int page;
    public final Boolean showRefresh;

    public DesignFetchListener(LearnDesignFragment fragment, int page, Boolean showRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.showRefresh = showRefresh;
    }

    @Override
    public void onResponse(DesignResponse response) {
        if (!AppUtils.isContextValid(fragment.activity) || !fragment.isAdded()) return;
        // A null reply, a null data part and a null token all end up as a null token here and take
        // the branch below.
        String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            LearnDesignFragment.onPageLoaded(fragment, page, showRefresh);
            return;
        }
        // Storing the token before calling fetchPage means the repeated request runs after the new
        // token is in AppPreferences.
        AppPreferences.getInstance().setSessionToken(token);
        fragment.fetchPage(page, showRefresh);
    }
}
