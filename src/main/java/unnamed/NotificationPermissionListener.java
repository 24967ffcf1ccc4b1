/*
 * Dexter listener for a request of several permissions. On a rationale it goes straight on with
 * the request through the token. Once the results are in, it shows a toast only if some permission
 * was permanently denied and the activity is still usable.
 */
package unnamed;

import android.app.Activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Hears the answer to the POST_NOTIFICATIONS request of the home screen (kind 1): asks again when
 * a rationale is due, and tells the user when notifications stay off.
 */
public final class NotificationPermissionListener implements MultiplePermissionsListener {

    public final int kind;
    public final Activity activity;
    public final Object owner;

    public NotificationPermissionListener(int kind, Activity activity, Object owner) {
        this.kind = kind;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // After a permanent denial the system no longer asks, so only the app settings can turn
        // notifications on; a plain denial shows nothing.
        if (report != null && report.isAnyPermissionPermanentlyDenied() && AppUtils.isContextValid(activity)) {
            android.widget.Toast.makeText(activity, "Notifications are off. You can turn them on in the app settings.", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        if (token != null) {
            // Continuing without a rationale dialog lets the system prompt appear again.
            token.continuePermissionRequest();
        }
    }
}
