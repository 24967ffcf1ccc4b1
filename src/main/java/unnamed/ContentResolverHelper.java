package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Answers whether a row exists in one of the app's content provider tables.
 */
public class ContentResolverHelper {

    public ContentResolver contentResolver;

    public ContentResolverHelper() {
    }

    /**
     * Returns whether the table behind the URI holds a row whose column equals the value.
     */
    public boolean exists(Uri uri, String column, long value) {
        if (contentResolver == null || uri == null || column == null) {
            return false;
        }
        Cursor cursor = contentResolver.query(uri, null, column + " = ?", new String[]{String.valueOf(value)}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
