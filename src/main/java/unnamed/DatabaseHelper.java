/*
 * SQLiteOpenHelper at schema version 1 whose onCreate and onUpgrade are empty. Static state serves
 * the app database: init stores the application context, and open builds a writable handle once
 * and caches it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens an SQLite database file of the app. init and open open the app's own database
 * ("<package>.db") at start-up; instance is the helper of the in-house ads database, made by
 * BusinessCardApplication. The tables are made by the code that uses each database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;
    public static Context appContext;
    public static SQLiteDatabase appDatabase;

    public final int kind;

    public DatabaseHelper(Context context) {
        // Uses version 1, the default cursor factory and kind 0.
        this(context, context.getPackageName() + ".db", null, 1, 0);
    }

    /**
     * kind 0 is the app's database, kind 1 the in-house ads database.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    public static void init(Context context) {
        // The application context is kept, not the caller's, so the static field does not hold on
        // to an activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Opens (and on the first run creates) the app's database; init must have been called.
     */
    public static synchronized void open() {
        // Before init, appContext is null and the constructor's getPackageName call throws; once
        // opened, later calls reuse the cached handle.
        if (appDatabase == null) {
            appDatabase = new DatabaseHelper(appContext).getWritableDatabase();
        }
    }

    /**
     * Empty, so getWritableDatabase creates the file but no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
