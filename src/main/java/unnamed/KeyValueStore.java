package unnamed;

/**
 * Key-value storage field of the filter screen (not used by it).
 */
public class KeyValueStore {
}
