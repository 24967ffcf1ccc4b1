/*
 * Single-method callback taking a plain Object, so each receiver must cast the result to what it
 * expects.
 */
package unnamed;

/**
 * Hears the result of a background job.
 */
public interface ResultCallback {
    void onResult(Object result);
}
