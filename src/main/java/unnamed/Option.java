package unnamed;

/**
 * The values a TypedAnnotation can name.
 */
public enum Option {
}
