/*
 * Callback that receives the new position of a progress as an int.
 */
package unnamed;

/**
 * Told the new position of a progress.
 */
public interface PositionListener {
    void onPositionChanged(int position);
}
