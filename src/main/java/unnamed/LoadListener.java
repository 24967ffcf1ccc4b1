/*
 * Callback interface that receives a finished load's LoadResult.
 */
package unnamed;

/**
 * Told that a load has finished.
 */
public interface LoadListener {
    void onLoaded(LoadResult result);
}
