/*
 * Has a single method, so it can be given as a lambda or a constructor reference.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Makes the source that reads one file of the app's assets.
 */
public interface AssetSourceFactory {
    FileSource createSource(AssetManager assetManager, String path);
}
