/*
 * The enum has a single value, INITIAL_SYNC.
 */
package unnamed;

/**
 * Why a billing connection queries the purchases: the first sync at start-up or a later one.
 */
public enum SyncMode {
    INITIAL_SYNC
}
