/*
 * Tags each billing request so callbacks report which sync started it.
 */
package unnamed;

/**
 * Why the purchases are queried: the first sync at start-up or the home screen's automatic sync.
 */
public enum BillingQueryType {
    INITIAL_SYNC,
    AUTO_SYNC
}
