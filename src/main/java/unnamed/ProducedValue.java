package unnamed;

/**
 * The value a TypedProducer builds.
 */
public class ProducedValue {
}
