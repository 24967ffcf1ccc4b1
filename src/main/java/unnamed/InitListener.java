/*
 * Callback with one method for a set-up that succeeded and one for a set-up that failed.
 */
package unnamed;

/**
 * Told once whether a set-up finished (MultiTaskRunnable kind 2 tells every listener).
 */
public interface InitListener {
    void onInitSucceeded();

    void onInitFailed();
}
