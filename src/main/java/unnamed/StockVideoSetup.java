/*
 * init keeps the application context, not the one it is given; context stays null until init runs.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up of the stock video module: keeps the application context it works with.
 */
public final class StockVideoSetup {
    public static Context context;

    public static void init(Context context) {
        StockVideoSetup.context = context.getApplicationContext();
    }
}
