/*
 * A Glide target used only to put an in-house ad image into the cache. When the load succeeds, it
 * records this on the AdvertiseInfo and writes the flags through the repository's local store. A
 * failed load never reaches onResourceReady, so the flag stays unset and the image can be tried
 * again later.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target of an in-house ad image cached ahead: once the image is in Glide's cache the ad's flag is
 * set (kind 0 the banner, 1 the logo) and stored, so it is not cached again.
 */
public final class ImageCacheListener extends CustomTarget<Drawable> {
    public final AdvertiseRepository repository;
    public final AdvertiseInfo advertiseInfo;
    /**
     * 0 selects the banner flag; any other value selects the logo flag.
     */
    public final int kind;

    public ImageCacheListener(AdvertiseRepository repository, AdvertiseInfo advertiseInfo, int kind) {
        this.repository = repository;
        this.advertiseInfo = advertiseInfo;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (kind == 0) {
            advertiseInfo.setIsBannerCache(1);
        } else {
            advertiseInfo.setIsLogoCache(1);
        }
        // Without a local store, the flag changes only on the in-memory AdvertiseInfo.
        if (repository.localStore != null) {
            repository.localStore.updateCacheFlags(advertiseInfo);
        }
    }

    /**
     * Nothing to release: the drawable is never kept or shown.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
