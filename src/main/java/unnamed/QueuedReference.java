/*
 * Weak reference registered with a queue: once the referent is collected, get() returns null and
 * the reference appears on the queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference enqueued on a CommandQueue's reference queue once its referent is collected.
 */
public class QueuedReference extends WeakReference<Object> {
    public QueuedReference(Object referent, ReferenceQueue queue) {
        super(referent, queue);
    }
}
