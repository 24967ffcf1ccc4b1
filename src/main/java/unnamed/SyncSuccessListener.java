/*
 * Volley success callback for the ad link sync. It ignores a reply without data and merges the
 * received links into the repository's local store. It then saves a non-empty sync time under
 * advertise_last_sync and caches images for every stored ad, not only the new ones.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The in-house ad link sync answered: the new ads are stored, the sync time is kept for the next
 * sync and the ads' images are cached.
 */
public final class SyncSuccessListener implements Response.Listener<SyncResponse> {
    public final AdvertiseRepository repository;

    public SyncSuccessListener(AdvertiseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(SyncResponse response) {
        if (response == null || response.getData() == null) {
            AdLogger.log("AdvertiseRepository", "onResponse: no data");
            return;
        }
        SyncResponse.Data data = response.getData();
        // A null link list is treated as empty, so the merge still runs.
        ArrayList<AdvertiseInfo> received = data.getLinkList() != null ? data.getLinkList() : new ArrayList<>();
        AdLogger.log("AdvertiseRepository", "onResponse: links " + received.size());
        if (repository.localStore != null) {
            repository.localStore.mergeAdvertiseList(received);
        }
        if (data.getLastSyncTime() != null && !data.getLastSyncTime().isEmpty()) {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.editor.putString("advertise_last_sync", data.getLastSyncTime());
            // commit() writes synchronously on the calling thread, which for Volley's default
            // delivery is the main thread.
            preferences.editor.commit();
        }
        if (repository.localStore != null) {
            for (AdvertiseInfo info : repository.localStore.getAdvertiseList()) {
                repository.cacheAdvertiseImages(info);
            }
        }
    }
}
