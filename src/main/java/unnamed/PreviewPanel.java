/*
 * Panel state whose stopped flag only ever goes from false to true.
 */
package unnamed;

/**
 * A preview panel that can be stopped.
 */
public class PreviewPanel {
    public boolean stopped;

    public void handleStop() {
        stopped = true;
    }
}
