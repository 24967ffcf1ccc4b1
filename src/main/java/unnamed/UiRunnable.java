/*
 * Posting an instance to a Handler has no effect for any kind, because run returns immediately.
 */
package unnamed;

/**
 * A step posted to the UI thread once a media list has loaded; kind picks the step. No step has
 * anything to do, so run does nothing.
 */
public class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
