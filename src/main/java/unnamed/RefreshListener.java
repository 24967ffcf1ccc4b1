/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * Told to refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
