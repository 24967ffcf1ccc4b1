/*
 * Immutable holder of the asset manager, the path inside the assets and the kind, all set once in
 * the constructor; it defines no reading logic of its own.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Reads one file of the app's assets; kind tells which form of the data is read.
 */
public class AssetFileSource implements FileSource {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public AssetFileSource(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
