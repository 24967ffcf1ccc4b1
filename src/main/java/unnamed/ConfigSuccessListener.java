/*
 * Volley success callback for the token request; jsonId keeps the design id so that the design can
 * be fetched again once the token is stored.
 */
package unnamed;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

/**
 * Stores the session token EditActivity fetched and fetches the design again with it.
 */
public final class ConfigSuccessListener implements Response.Listener<DesignResponse> {

    public final EditActivity activity;
    public final int jsonId;

    public ConfigSuccessListener(EditActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onResponse(DesignResponse response) {
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        // A missing response, data object or token counts as a failure, and so does an empty
        // token.
        String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            activity.showPreviewFailed();
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        // The token is saved before this fetch starts.
        activity.fetchDesign(jsonId);
    }
}
