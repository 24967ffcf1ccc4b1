/*
 * Volley success callback for a design that one EditActivity fetched by json_id. If the activity
 * is alive and the reply has a data part, that design becomes the activity's designJson and then
 * loadFonts runs. Otherwise the preview is shown as failed.
 */
package unnamed;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

/**
 * Takes the design EditActivity fetched by json_id and goes on with its fonts; an empty answer
 * shows the preview as failed.
 */
public final class DesignSuccessListener implements Response.Listener<DesignDataResponse> {

    public final EditActivity activity;
    public final String requestJson;

    public DesignSuccessListener(EditActivity activity, String requestJson) {
        this.activity = activity;
        this.requestJson = requestJson;
    }

    @Override
    public void onResponse(DesignDataResponse response) {
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        if (response != null && response.getData() != null) {
            // designJson is set before loadFonts, so the font step sees the new design.
            activity.designJson = response.getData();
            activity.loadFonts();
        } else {
            activity.showPreviewFailed();
        }
    }
}
