/*
 * Creates a FontSource from an AssetManager and a path inside the app assets; because the
 * interface has a single method, a lambda can implement it.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Makes a font source for a file in the app assets.
 */
public interface FontSourceFactory {
    FontSource createFontSource(AssetManager assetManager, String path);
}
