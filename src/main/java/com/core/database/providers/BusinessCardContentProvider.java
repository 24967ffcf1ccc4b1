/*
 * Serves four SQLite tables of one database through content URIs, where each URI names a table, or
 * one row of it when it ends in a numeric id. tableOf and selectionOf turn the URI into the table
 * and the where clause for every query, insert, update and delete. Each write notifies observers
 * of the URI it was given, so cursors from query can refresh.
 */
package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's content provider: the designs saved on the device (re-edit rows), the collection,
 * the templates unlocked for free and the catalogs last listed, each in its own SQLite table.
 */
public class BusinessCardContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.admaker.videoeditor.provider.businesscard";

    public static final String TABLE_RE_EDIT = "re_edit";
    public static final String TABLE_COLLECTION = "collection";
    public static final String TABLE_FREE_TEMPLATE = "free_template";
    public static final String TABLE_CATALOG = "catalog";

    /** The designs saved on the device: id (auto), json_data, updated_time. */
    public static final Uri RE_EDIT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_RE_EDIT);
    /** The cards of the collection: id (the template's json id), json_data, updated_time. */
    public static final Uri COLLECTION_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_COLLECTION);
    /** The templates unlocked for free: id (the template's json id), json_data, updated_time. */
    public static final Uri FREE_TEMPLATE_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_FREE_TEMPLATE);
    /** The catalogs of the categories list: id (the catalog id), json_data, updated_time. */
    public static final Uri CATALOG_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_CATALOG);

    /**
     * Matcher codes come from a table's index here: i for the whole table and i+100 for one row,
     * so catalog is 3 and catalog/7 is 103.
     */
    private static final String[] TABLES = {TABLE_RE_EDIT, TABLE_COLLECTION, TABLE_FREE_TEMPLATE, TABLE_CATALOG};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(AUTHORITY, TABLES[i], i);
            MATCHER.addURI(AUTHORITY, TABLES[i] + "/#", i + 100);
        }
    }

    private DatabaseOpenHelper openHelper;

    /**
     * Opens the provider's database file and creates its tables.
     */
    static final class DatabaseOpenHelper extends SQLiteOpenHelper {

        DatabaseOpenHelper(Context context) {
            // Database file name and schema version 1. onUpgrade does nothing, so raising the
            // version alone alters no table.
            super(context, "business_card.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only re_edit lets SQLite assign ids; the other tables store the id the caller puts
            // in the values.
            db.execSQL("CREATE TABLE " + TABLE_RE_EDIT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json_data TEXT, updated_time TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_COLLECTION + " (id INTEGER PRIMARY KEY, json_data TEXT, updated_time TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_FREE_TEMPLATE + " (id INTEGER PRIMARY KEY, json_data TEXT, updated_time TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_CATALOG + " (id INTEGER PRIMARY KEY, json_data TEXT, updated_time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // The database is opened on first use by getReadableDatabase or getWritableDatabase, not
        // here.
        openHelper = new DatabaseOpenHelper(getContext());
        return true;
    }

    /** The table a URI names, or an IllegalArgumentException for an unknown URI. */
    private static String tableOf(Uri uri) {
        int match = MATCHER.match(uri);
        // UriMatcher returns NO_MATCH, -1, for an unknown URI, which fails here before any
        // database call.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Dropping the hundreds maps a row code back to its table: 103 % 100 is 3, which is
        // catalog.
        return TABLES[match % 100];
    }

    /** The selection narrowed to the row id a URI ends with, if it names one row. */
    private static String selectionOf(Uri uri, String selection) {
        if (MATCHER.match(uri) < 100) {
            return selection;
        }
        String byId = "id = " + ContentUris.parseId(uri);
        // A row URI collection/42 with selection json_data IS NOT NULL gives id = 42 AND
        // (json_data IS NOT NULL). With no selection it gives only id = 42.
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableOf(uri);
        Cursor cursor = openHelper.getReadableDatabase().query(table, projection, selectionOf(uri, selection), selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // With CONFLICT_REPLACE, an insert with an id already stored replaces that row. A failed
        // insert returns -1, gives null and notifies nobody.
        long id = openHelper.getWritableDatabase().insertWithOnConflict(tableOf(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = openHelper.getWritableDatabase().delete(tableOf(uri), selectionOf(uri, selection), selectionArgs);
        // Observers are notified even when no row matched.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = openHelper.getWritableDatabase().update(tableOf(uri), values, selectionOf(uri, selection), selectionArgs);
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
