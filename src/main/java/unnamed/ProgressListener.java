/*
 * Callback for a list or progress panel; implementers must handle position and progress
 * visibility, while onDismiss may be left out.
 */
package unnamed;

/**
 * Hears a list or progress panel move to a position, show or hide its progress, and close.
 */
public interface ProgressListener {
    void onPositionChanged(int position);

    void onProgressVisibilityChanged(boolean visible);

    /**
     * The panel closed; most listeners have nothing to do.
     */
    default void onDismiss() {
    }
}
