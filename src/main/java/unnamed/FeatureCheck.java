package unnamed;

/**
 * A feature whose support can be checked.
 */
public interface FeatureCheck {
}
