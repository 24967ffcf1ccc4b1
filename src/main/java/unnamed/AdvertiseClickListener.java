/*
 * Single callback that carries the tapped ad's AdvertiseInfo.
 */
package unnamed;

/**
 * Told that one of the app's own ads was tapped.
 */
public interface AdvertiseClickListener {
    void onAdvertiseClick(AdvertiseInfo advertiseInfo);
}
