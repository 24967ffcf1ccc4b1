/*
 * Volley error callback bound to one EditActivity and one json id. It returns early when the
 * activity is no longer alive. An AuthFailureError clears the stored session token and calls
 * fetchConfig again with the same id. Any other error marks the preview failed and shows a short
 * connection toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

/**
 * A failed design fetch of EditActivity: an expired token is dropped and a new one fetched before
 * trying again; any other failure shows the preview as failed.
 */
public final class DesignErrorListener implements Response.ErrorListener {

    public final EditActivity activity;
    public final int jsonId;

    public DesignErrorListener(EditActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A late error after the screen has closed touches no views and does nothing.
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        if (error instanceof AuthFailureError) {
            AppPreferences.getInstance().setSessionToken("");
            // The retry uses the json id captured at construction, so it asks for the same design
            // that failed.
            activity.fetchConfig(jsonId);
            return;
        }
        activity.showPreviewFailed();
        Toast.makeText(activity, activity.getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect), Toast.LENGTH_SHORT).show();
    }
}
