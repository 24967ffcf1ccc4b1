/*
 * Plain holder linking a container, the view leaving it and the listener to notify; all three
 * start null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view animating out of its container; TaskRunner kind 13 ends the transition and tells the
 * listener.
 */
public class ViewTransition {
    public ViewGroup container;
    public View view;
    public EndListener listener;

    /** Told when the transition has ended. */
    public interface EndListener {
        void onEnd();
    }
}
