/*
 * Volley error callback for the ad link sync. It logs the error and changes no state, not even in
 * the repository it is given.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The in-house ad link sync failed: logged; the stored ads stay and the next start syncs again.
 */
public final class SyncErrorListener implements Response.ErrorListener {
    public final AdvertiseRepository repository;

    public SyncErrorListener(AdvertiseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AdLogger.warn("AdvertiseRepository", "onErrorResponse: " + error);
    }
}
