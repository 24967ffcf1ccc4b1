/*
 * Single-method interface; getTarget returns an untyped Object that callers cast.
 */
package unnamed;

/**
 * Hands out the value it holds.
 */
public interface ValueProvider {
    Object getTarget();
}
