/*
 * handleStop only raises the flag; this class never clears it.
 */
package unnamed;

/**
 * An editor panel that can be stopped.
 */
public class EditorPanel {
    public boolean stopped;

    public void handleStop() {
        stopped = true;
    }
}
