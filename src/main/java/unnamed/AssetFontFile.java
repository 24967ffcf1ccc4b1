/*
 * Immutable record of where a font lives: the asset manager, its path inside the assets, and an
 * index, all set once in the constructor.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * A font file in the app assets.
 */
public class AssetFontFile implements FontSource {
    public final AssetManager assetManager;

    public final String path;

    public final int index;

    public AssetFontFile(AssetManager assetManager, String path, int index) {
        this.assetManager = assetManager;
        this.path = path;
        this.index = index;
    }
}
