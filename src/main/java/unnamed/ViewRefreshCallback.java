/*
 * One-method callback; each implementation decides what refreshing its screen means.
 */
package unnamed;

/**
 * Asked to refresh what a screen shows.
 */
public interface ViewRefreshCallback {
    void refreshView();
}
