/*
 * Abstract base exposing what an invalidation tracker needs from a database: a shared close lock,
 * an open helper, a write-ahead flag and a query hook that subclasses implement.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The database a RoomInvalidationTracker watches: its close lock, its open helper, whether it
 * writes ahead, and a query.
 */
public abstract class TrackerDatabase {
    /**
     * Final and created once per instance, so every holder of this database locks the same object.
     */
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public OpenHelper openHelper;
    public boolean writeAheadLogging;

    public abstract Cursor query(SupportSQLiteQuery query);

    /** Opens the writable database. */
    public interface OpenHelper {
        DatabaseHandle getWritableDatabase();
    }
}
