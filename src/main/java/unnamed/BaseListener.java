package unnamed;

/**
 * The common base of the listener types.
 */
public interface BaseListener {
}
