/*
 * Stores DesignJson templates as Gson text in one content-provider table, keyed by json id. An
 * updated_time stamp orders getAll newest first. add inserts a row, updateTemplate changes only
 * the stamp, removeById deletes by id, and getAll parses every row back. The table is chosen by
 * the Uri given to the constructor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Keeps templates by their json id in one table of the content provider: the collection
 * (COLLECTION_URI) or the templates unlocked for free (FREE_TEMPLATE_URI).
 */
public class TemplateStore {

    public final ContentResolver contentResolver;
    public final Uri uri;
    public final Gson gson = new Gson();

    public TemplateStore(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    /** Adds the template under its json id. */
    public void add(DesignJson template) {
        // Templates without a json id are skipped, because the id is the row key.
        if (template == null || template.getJsonId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", template.getJsonId());
        values.put("json_data", gson.toJson(template));
        values.put("updated_time", DesignStore.now());
        // Every call inserts; nothing here checks for an existing row with the same id.
        contentResolver.insert(uri, values);
    }

    /** Marks the template with the given json id as written now. */
    public void updateTemplate(Integer jsonId) {
        ContentValues values = new ContentValues();
        values.put("updated_time", DesignStore.now());
        // Refreshing updated_time moves the template to the front of getAll; an id with no row
        // updates nothing.
        contentResolver.update(uri, values, "id = ?", new String[]{String.valueOf(jsonId)});
    }

    /** Removes the template with the given json id. */
    public void removeById(Integer jsonId) {
        contentResolver.delete(uri, "id = ?", new String[]{String.valueOf(jsonId)});
    }

    /** The kept templates, newest first. */
    public ArrayList<DesignJson> getAll() {
        ArrayList<DesignJson> list = new ArrayList<>();
        // Passing a null projection returns all columns; sorting on updated_time DESC puts the
        // most recently added or touched rows first.
        Cursor cursor = contentResolver.query(uri, null, null, null, "updated_time DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DesignJson template = gson.fromJson(cursor.getString(cursor.getColumnIndex("json_data")), DesignJson.class);
                // Rows whose json_data parses to null are left out, so the list can be shorter
                // than the row count.
                if (template != null) {
                    list.add(template);
                }
            }
            cursor.close();
        }
        return list;
    }
}
