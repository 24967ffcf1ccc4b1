package unnamed;

/**
 * Told of changes of the network connection.
 */
public interface NetworkStateListener {
}
