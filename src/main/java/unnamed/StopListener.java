/*
 * Single-method callback with no arguments, so it can be a lambda or method reference.
 */
package unnamed;

/**
 * Hears that something should stop.
 */
public interface StopListener {
    void stop();
}
