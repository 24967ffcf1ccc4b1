/*
 * Two static strings shared by every editor sit beside per-list state; refresh only records the
 * request.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The state of an editor list: its adapter and how it reloads.
 */
public class EditorState {
    /** The editor's open tool panel and the tag of its fragment; empty when none is open. */
    public static String currentPanel = "";
    public static String currentTag = "";

    public RecyclerView.Adapter adapter;

    public boolean needsRefresh;

    /**
     * Asks for the list to be loaded again.
     */
    public void refresh(boolean force) {
        // Assigns rather than ORs, so refresh(false) after refresh(true) drops the pending
        // request.
        needsRefresh = force;
    }
}
