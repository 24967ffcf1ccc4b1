package unnamed;

/**
 * The base of the list items.
 */
public abstract class BaseItem {
}
