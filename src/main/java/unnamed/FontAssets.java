/*
 * A single shared instance that hands out the asset manager for bundled fonts.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Where the bundled fonts ("fonts/...") are read from: the app's assets.
 */
public final class FontAssets {
    private static final FontAssets INSTANCE = new FontAssets();

    public static FontAssets getInstance() {
        return INSTANCE;
    }

    public AssetManager getAssetManager(Context context) {
        // Uses the application context's assets, or the given context's when
        // getApplicationContext() returns null.
        return context.getApplicationContext() != null ? context.getApplicationContext().getAssets() : context.getAssets();
    }
}
