/*
 * Repository for advertise items. It downloads and caches each item's feature graphic and app logo
 * through ImageLoader, and it posts a JSON sync request for advertise links changed since the last
 * stored sync time. Both operations do their network work only when AudioPickerUtils reports a
 * connection. ImageCacheListener, SyncSuccessListener and SyncErrorListener receive this
 * repository and handle the results.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Caches advertise images and syncs advertise links with the server.
 */
public final class AdvertiseRepository {

    public final ArrayList pendingItems = new ArrayList<>();

    public final Context context;
    public final SettingsStore localStore;
    public final DataHelper dataHelper;
    public ImageLoader imageLoader;

    /**
     * Each repository builds its own SettingsStore, DataHelper and ImageLoader from the given
     * context.
     */
    public AdvertiseRepository(Context context) {
        this.context = context;
        this.localStore = new SettingsStore(context);
        this.dataHelper = new DataHelper();
        context.getContentResolver();
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Caches the feature graphic and the app logo of an advertise item when a network
     * connection is available and the image has not been cached yet.
     */
    public final void cacheAdvertiseImages(AdvertiseInfo data) {


        LogUtils.log();

        // The loader is recreated if it has been set to null, so image caching can still run.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(context);
        }

        if (data == null) {
            return;
        }

        String carouselImage;
        String appLogoThumbnailImg;

        // When offline, nothing is downloaded and the item's cache flags stay unchanged.
        if (AudioPickerUtils.isConnected(context)) {

            // Content type 2 uses the GIF feature graphic, and any other type uses the compressed
            // image; a null URL becomes an empty string and is skipped.
            if (data.getContentType() == 2) {
                carouselImage = data.getFeatureGraphicGif() != null ? data.getFeatureGraphicGif() : "";
            } else {
                carouselImage = data.getFgCompressedImg() != null ? data.getFgCompressedImg() : "";
            }

            appLogoThumbnailImg = data.getAppLogoThumbnailImg();

            // A download starts only while the matching cache flag is 0. ImageCacheListener
            // receives index 0 for the banner image and 1 for the logo, so it can tell which image
            // finished.
            if (carouselImage != null && !carouselImage.isEmpty() && data.getIsBannerCache() == 0) {
                imageLoader.loadImage(carouselImage,
                        new GlideListener(5),
                        new ImageCacheListener(this, data, 0),
                        LoadPriority.IMMEDIATE);
            }

            if (appLogoThumbnailImg != null && !appLogoThumbnailImg.isEmpty() && data.getIsLogoCache() == 0) {

                imageLoader.loadImage(appLogoThumbnailImg,
                        new GlideListener(6),
                        new ImageCacheListener(this, data, 1),
                        LoadPriority.IMMEDIATE);
            }
        } else {

            LogUtils.log();
        }
    }


    /**
     * Requests the advertise links changed since the last sync time; the response is
     * handled by {@link SyncSuccessListener} and {@link SyncErrorListener}.
     */
    public final void fetchLinksSinceLastSync() {
        if (localStore == null) {
            return;
        }

        // Build the sync request
        AdvertiseSyncRequest advertiseSyncRequest = new AdvertiseSyncRequest();
        advertiseSyncRequest.setAppId(
                AppPreferences.getAdsInstance().preferences.getInt("app_id", 0)
        );

        // The advertise id list is always sent empty.
        ArrayList<Integer> link_id_list = new ArrayList<>();

        LogUtils.log();

        advertiseSyncRequest.setAdvertiseIdList(link_id_list);
        // The last sync time defaults to "0" when none has been saved.
        advertiseSyncRequest.setLastSyncTime(
                AppPreferences.getInstance().preferences.getString("advertise_last_sync", "0")
        );
        advertiseSyncRequest.setPlatform(
                Integer.valueOf(context.getString(StringIds.plateform_id))
        );

        // Convert request to JSON
        String advertiseSyncRequestStr = new Gson().toJson(
                advertiseSyncRequest,
                AdvertiseSyncRequest.class
        );
        LogUtils.log();

        String url = ApiEndpoints.advertiseSyncUrl;

        GsonRequest mRequest = new GsonRequest(
                url,
                advertiseSyncRequestStr,
                SyncResponse.class,
                null,
                new SyncSuccessListener(this),
                new SyncErrorListener(this)
        );

        // When offline, the request is built but never queued, and neither listener runs.
        if (AudioPickerUtils.isConnected(context)) {
            mRequest.setShouldCache(false);

            int timeout = 60000; // 60 seconds
            // A 60 second timeout, one retry and a backoff multiplier of 1.0 mean the retry also
            // waits 60 seconds.
            mRequest.setRetryPolicy(
                    new DefaultRetryPolicy(timeout, 1, 1.0f)
            );

            NetworkHelper.getInstance(context)
                    .addToRequestQueue(mRequest);
        }
    }


}
