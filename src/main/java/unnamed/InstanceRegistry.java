package unnamed;

/**
 * Keeps one shared instance per key.
 */
public class InstanceRegistry {
}
