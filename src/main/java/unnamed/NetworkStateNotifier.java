package unnamed;

/**
 * Passes network connection changes on.
 */
public class NetworkStateNotifier implements NetworkStateListener {
}
