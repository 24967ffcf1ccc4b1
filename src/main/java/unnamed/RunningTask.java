package unnamed;

/**
 * A task that can be stopped.
 */
public class RunningTask {
    /**
     * Starts false; handleStop sets it true, and nothing shown sets it back.
     */
    public boolean stopped;

    public void handleStop() {
        stopped = true;
    }
}
