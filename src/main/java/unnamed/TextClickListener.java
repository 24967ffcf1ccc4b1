/*
 * Single-method callback that receives the tapped text as a String.
 */
package unnamed;

/**
 * Hears the text the user taps.
 */
public interface TextClickListener {
    void onTextClick(String text);
}
