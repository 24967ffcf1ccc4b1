/*
 * Single-method receiver of an untyped result; implementers cast it to the type they expect.
 */
package unnamed;

/**
 * Receives a result.
 */
public interface ResultListener {
    void onResult(Object result);
}
