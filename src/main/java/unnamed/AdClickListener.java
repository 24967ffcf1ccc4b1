/*
 * Single callback that receives the AdvertiseInfo of the in-house ad the user tapped.
 */
package unnamed;

/**
 * Hears a tap on one of the app's own ads.
 */
public interface AdClickListener {
    void onAdClick(AdvertiseInfo advertiseInfo);
}
