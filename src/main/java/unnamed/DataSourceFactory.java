/*
 * Immutable pair of a Context and an int kind; neither value is checked here.
 */
package unnamed;

import android.content.Context;

/**
 * Where a media probe (ImageLoader made with one) reads from: the app context for files.
 */
public class DataSourceFactory {
    public final Context context;
    public final int kind;

    public DataSourceFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
