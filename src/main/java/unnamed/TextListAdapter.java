/*
 * Holds only the listener for text taps; the class has no list or view code of its own.
 */
package unnamed;

/**
 * A list of texts; reports the tapped text.
 */
public class TextListAdapter {
    public TextClickListener listener;
}
