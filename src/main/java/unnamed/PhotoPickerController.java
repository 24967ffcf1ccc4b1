/*
 * Serves as the LoaderManager callback for the picker. onCreateLoader builds a MediaStore image
 * query from the album in the loader arguments, onLoadFinished turns the rows into Photo objects
 * for the adapter, and onLoaderReset empties the grid. getSelectedImages reads the adapter's
 * selections back as a flat list of paths. The public fields must be set before the loader starts;
 * each use checks them for null, except the activity given to CursorLoader.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.ui.obgallarylib.model.Album;
import com.ui.obgallarylib.model.Photo;

import java.util.ArrayList;

/**
 * Loads the photos of an album ("ARGS_ALBUM"; the "Recent" album is every image) from the
 * MediaStore, newest first, into the picker's grid, and gives the picked paths.
 */
public class PhotoPickerController implements LoaderManager.LoaderCallbacks<Cursor> {
    public PhotoPickerActivity activity;
    public LoaderManager loaderManager;
    public PickerCallback callback;
    public PhotoAdapter adapter;

    /** The picked paths in pick order, a path picked twice given twice. */
    public ArrayList<String> getSelectedImages() {
        ArrayList<String> paths = new ArrayList<>();
        if (adapter == null) {
            return paths;
        }
        for (Object item : adapter.selectedItems) {
            SelectedItem selection = (SelectedItem) item;
            // E.g. count 2 for "a.jpg" and count 1 for "b.jpg" give ["a.jpg", "a.jpg", "b.jpg"],
            // in the order of the entries.
            for (int i = 0; i < selection.count; i++) {
                paths.add(selection.path);
            }
        }
        return paths;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Album album = args != null ? (Album) args.getParcelable("ARGS_ALBUM") : null;
        String selection = null;
        String[] selectionArgs = null;
        // With no album, or the recent album, the selection stays null and every image is queried.
        if (album != null && !album.isRecent()) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            // The bucket id goes in as a bound argument, not into the SQL text.
            selectionArgs = new String[]{album.id};
        }
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_ADDED};
        // Sorting by DATE_ADDED descending puts the newest images first; of the projected columns,
        // only DATA is read later.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (cursor != null) {
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 for a missing column, and moveToFirst is false for an empty
            // cursor; either case leaves the list empty.
            if (dataColumn >= 0 && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(dataColumn);
                    // Rows without a path are skipped, so the grid can show fewer photos than the
                    // cursor has rows.
                    if (path != null && !path.isEmpty()) {
                        Photo photo = new Photo();
                        photo.path = path;
                        photos.add(photo);
                    }
                } while (cursor.moveToNext());
            }
        }
        if (adapter != null) {
            adapter.setPhotos(photos);
        }
        if (activity != null && activity.emptyView != null) {
            // The empty view shows exactly when no usable path was found, including when the
            // cursor is null.
            activity.emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            // The cursor is about to be closed, so the grid must stop using its data; setPhotos
            // treats null as empty.
            adapter.setPhotos(null);
        }
    }
}
