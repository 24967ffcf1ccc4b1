/*
 * Holds the file list's items and the listener for taps.
 */
package unnamed;

import java.util.List;

/**
 * The file list: reports the tapped file or option.
 */
public class FileListAdapter {
    public List files;

    public ItemClickListener itemClickListener;
}
