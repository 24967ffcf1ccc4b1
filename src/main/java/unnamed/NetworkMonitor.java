/*
 * Contract for a network watcher that register starts and unregister stops.
 */
package unnamed;

/**
 * Watches the network while registered.
 */
public interface NetworkMonitor {
    boolean register();

    void unregister();
}
