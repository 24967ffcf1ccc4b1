/*
 * Base class for a consumer of a reference queue: a subclass implements handle, which is given
 * each reference taken from referenceQueue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Receives references as they are enqueued (TaskRunner kind 2 blocks on referenceQueue and hands
 * each one to handle).
 */
public abstract class CommandQueue {
    public final ReferenceQueue referenceQueue = new ReferenceQueue();

    public abstract void handle(QueuedReference reference);
}
