/*
 * Single-method callback that is called once a job finishes, with no result passed.
 */
package unnamed;

/**
 * Told that a job has completed.
 */
public interface CompletionListener {
    void onComplete();
}
