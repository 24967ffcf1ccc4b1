/*
 * A Handler on the main looper that keeps a reference to the screen that owns it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler tied to a screen (the filter screen clears it in onDestroy).
 */
public class MainHandler extends Handler {
    public final Object owner;

    public MainHandler(Object owner) {
        // It is bound to the main looper whichever thread builds it.
        super(Looper.getMainLooper());
        this.owner = owner;
    }
}
