/*
 * Holds what loading needs: the kind code, the asset manager to open files from, and a factory
 * object. The class itself only stores these three values for the DataLoader code that reads them.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Loads images from the app assets.
 */
public class AssetDataLoader implements DataLoader {
    public final int kind;

    public final AssetManager assetManager;

    public final Object factory;

    public AssetDataLoader(int kind, AssetManager assetManager, Object factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
