/*
 * Single-method source of an untyped result returned from apply(); callers cast it.
 */
package unnamed;

/**
 * Supplies one result on request.
 */
public interface ResultSupplier {
    Object apply();
}
