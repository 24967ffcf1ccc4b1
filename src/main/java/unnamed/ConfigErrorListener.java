/*
 * Volley error callback for EditActivity's token request; it marks the preview as failed and shows
 * a short connection-error toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

/**
 * A failed token fetch of EditActivity: the preview shows as failed, with the retry button.
 */
public final class ConfigErrorListener implements Response.ErrorListener {

    public final EditActivity activity;

    public ConfigErrorListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A reply can arrive after the activity is gone; in that case nothing is shown.
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        activity.showPreviewFailed();
        Toast.makeText(activity, activity.getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect), Toast.LENGTH_SHORT).show();
    }
}
