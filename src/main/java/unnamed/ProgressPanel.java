/*
 * Plain holder of a panel's root view and its progress view.
 */
package unnamed;

import android.view.View;

/**
 * A panel with a progress view that is shown or hidden, and its root view.
 */
public class ProgressPanel {
    public View rootView;
    public View progressView;
}
