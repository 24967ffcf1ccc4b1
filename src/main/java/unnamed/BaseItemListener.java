package unnamed;

/**
 * The base of the list item listeners.
 */
public interface BaseItemListener {
}
