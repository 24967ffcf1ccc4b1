/*
 * Callback interface that receives a single message string.
 */
package unnamed;

/**
 * Told a message.
 */
public interface MessageListener {
    void onMessage(String message);
}
