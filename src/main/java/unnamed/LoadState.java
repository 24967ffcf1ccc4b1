package unnamed;

/**
 * The state of a load, such as RetryState.
 */
public abstract class LoadState {
}
