/*
 * Wraps a ContentResolver for existence checks only. exists runs a one-column equality query and
 * counts the rows it returns, and hasRecord just delegates to it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes the app's content provider through a ContentResolver.
 */
public class ContentStore {
    /**
     * Null after the no-argument constructor, in which case exists always answers false.
     */
    public ContentResolver contentResolver;

    public ContentStore() {
    }

    public ContentStore(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * True when the table behind the URI holds a row whose column equals the value.
     */
    public boolean exists(Uri uri, String column, long value) {
        if (contentResolver == null || uri == null || column == null) {
            return false;
        }
        // The value is bound as a selection argument rather than pasted into the text; all columns
        // are fetched only so the rows can be counted.
        Cursor cursor = contentResolver.query(uri, null, column + " = ?", new String[]{String.valueOf(value)}, null);
        if (cursor == null) {
            return false;
        }
        // The finally closes the cursor on every path, including an exception thrown by getCount.
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasRecord(Uri uri, String column, long value) {
        return exists(uri, column, value);
    }
}
