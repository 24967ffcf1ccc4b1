/*
 * Abstract holder, in public fields, of the state a refresh reads.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state TaskRunner's default kind refreshes: a database whose tables are watched, the
 * statement that clears the invalidated marks, the pending-refresh flag and the observers.
 */
public abstract class RoomInvalidationTracker {
    public TrackerDatabase database;
    public SupportSQLiteStatement cleanupStatement;
    /**
     * Starts true, so a refresh counts as pending from construction; AtomicBoolean lets threads
     * test and clear it in one step with compareAndSet.
     */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(true);
    public Iterable observerMap;

    /** True once the tracking table is set up and the database is open. */
    public abstract boolean isReady();
}
