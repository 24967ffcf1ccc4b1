/*
 * Abstract transaction wrapper: callers bracket their work with begin, set successful and end, and
 * sqliteDatabase holds the wrapped database untyped.
 */
package unnamed;

/**
 * A writable database as TaskRunner's default kind uses it: the framework database it wraps and
 * its transaction calls.
 */
public abstract class DatabaseHandle {
    public Object sqliteDatabase;

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
