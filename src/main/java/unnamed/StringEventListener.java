/*
 * Single-method callback carrying one string, so it can be a lambda.
 */
package unnamed;

/**
 * Hears an event that comes with a text, such as an error message.
 */
public interface StringEventListener {
    void onStringEvent(String text);
}
