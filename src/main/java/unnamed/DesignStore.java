/*
 * Wraps a ContentResolver around two provider tables. Designs are rows of JSON text with an
 * updated_time stamp: saveDesign inserts, update and deleteDesign match on the id column, and
 * getAllDesigns parses each row back with Gson. Catalogs are replaced as a whole by saveCatalogs
 * and read back by getCards in stamp order. Every method first checks the resolver, so an instance
 * built with the no-argument constructor does nothing and returns "-1" or empty lists. The Gson
 * instance is created on first use.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Saves, updates, lists and deletes the designs kept on the device (the re-edit table of the
 * content provider), and keeps the catalog list the categories screen last loaded.
 */
public class DesignStore {

    public ContentResolver contentResolver;
    public Gson gson;

    public DesignStore() {
    }

    public DesignStore(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /** The time a row was written, in a form that sorts as text. */
    public static String now() {
        // Fixed-width, zero-padded fields from year to millisecond make text order match time
        // order, which the updated_time sorts rely on. Each call makes its own SimpleDateFormat,
        // so no formatter instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    /**
     * Saves a new design row and returns its id as text, or "-1" when nothing was stored.
     */
    public String saveDesign(String json) {
        if (contentResolver == null) {
            return "-1";
        }
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        values.put("updated_time", now());
        Uri row = contentResolver.insert(BusinessCardContentProvider.RE_EDIT_URI, values);
        // insert returns the new row's Uri, and parseId reads its trailing number; a Uri ending in
        // /42 gives "42", and a null Uri gives "-1".
        return row != null ? String.valueOf(ContentUris.parseId(row)) : "-1";
    }

    /**
     * Replaces the JSON of the design row with the given id.
     */
    public void update(int id, String json) {
        if (contentResolver == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        values.put("updated_time", now());
        // Matches on the id column; the count of rows changed is not checked, so an id with no row
        // changes nothing.
        contentResolver.update(BusinessCardContentProvider.RE_EDIT_URI, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the design row with the given id.
     */
    public void deleteDesign(int id) {
        if (contentResolver != null) {
            contentResolver.delete(BusinessCardContentProvider.RE_EDIT_URI, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * The saved designs, newest first, each with its row id as re-edit id.
     */
    public ArrayList<DesignJson> getAllDesigns() {
        ArrayList<DesignJson> designs = new ArrayList<>();
        if (contentResolver == null) {
            return designs;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Sorted by updated_time descending, so the design most recently saved or updated comes
        // first.
        Cursor cursor = contentResolver.query(BusinessCardContentProvider.RE_EDIT_URI, null, null, null, "updated_time DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A row whose JSON fails to parse is logged and skipped, so one bad row does not
                // lose the rest.
                try {
                    DesignJson design = gson.fromJson(cursor.getString(cursor.getColumnIndex("json_data")), DesignJson.class);
                    if (design != null) {
                        // The row id goes into the parsed design, so a later update or
                        // deleteDesign targets the same row.
                        design.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                        designs.add(design);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            cursor.close();
        }
        return designs;
    }

    /**
     * The catalogs the categories screen last loaded, in their order.
     */
    public ArrayList<Catalog> getCards() {
        ArrayList<Catalog> catalogs = new ArrayList<>();
        if (contentResolver == null) {
            return catalogs;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Ascending stamps give back the order in which saveCatalogs wrote the rows.
        Cursor cursor = contentResolver.query(BusinessCardContentProvider.CATALOG_URI, null, null, null, "updated_time ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Catalog catalog = gson.fromJson(cursor.getString(cursor.getColumnIndex("json_data")), Catalog.class);
                if (catalog != null) {
                    catalogs.add(catalog);
                }
            }
            cursor.close();
        }
        return catalogs;
    }

    /**
     * Replaces the kept catalog list with the given one.
     */
    public void saveCatalogs(List<Catalog> catalogs) {
        if (contentResolver == null) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // All old catalog rows are deleted first, so the table ends up holding just this list.
        contentResolver.delete(BusinessCardContentProvider.CATALOG_URI, null, null);
        // Starting time for the stamps: with three catalogs at time t, the rows get t, t+1 and t+2
        // ms, so each stamp is distinct.
        long time = System.currentTimeMillis();
        for (Catalog catalog : catalogs) {
            ContentValues values = new ContentValues();
            // The catalog id is written as the row id.
            values.put("id", catalog.getCatalogId());
            values.put("json_data", gson.toJson(catalog));
            // one millisecond apart, so the list reads back in this order
            values.put("updated_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(time++)));
            contentResolver.insert(BusinessCardContentProvider.CATALOG_URI, values);
        }
    }
}
