/*
 * Callback interface that receives a loaded list, untyped.
 */
package unnamed;

import java.util.List;

/**
 * Told that a list has been loaded.
 */
public interface ListLoadListener {
    void onListLoaded(List list);
}
