/*
 * Wrapper over a provider client: query through queryProvider, then call close once to release the
 * client.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider through one client and releases it when done.
 */
public interface ProviderQueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
