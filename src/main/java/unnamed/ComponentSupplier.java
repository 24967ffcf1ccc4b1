/*
 * Returns an object for each get() call, chosen by the type fixed at construction: 0 asks the
 * default playback session id generator for a value, 1 builds a new DefaultLoadControl, 2 a new
 * non-fair ReentrantLock, and any other value a new ReentrantReadWriteLock.
 */
package unnamed;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ComponentSupplier implements Supplier {
    public final int type;

    public ComponentSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
            case 1:
                return new DefaultLoadControl();
            case 2:
                return new ReentrantLock(false);
            default:
                return new ReentrantReadWriteLock();
        }
    }
}
