package unnamed;

/**
 * An operation a TypedProducer builds its value from.
 */
public class Operation {
}
