/*
 * Single-value enum naming the action run once billing connects.
 */
package unnamed;

/**
 * What a billing connection is opened for.
 */
public enum BillingAction {
    QUERY_INVENTORY
}
