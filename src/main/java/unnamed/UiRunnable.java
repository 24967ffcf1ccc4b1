package unnamed;

/**
 * A step posted to the UI thread once a media list has loaded; kind picks the step. The media
 * list that reacts to it is not in this tree, so nothing happens here.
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
