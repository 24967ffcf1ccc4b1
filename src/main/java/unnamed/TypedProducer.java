package unnamed;

public abstract class TypedProducer {
    /**
     * Builds a ProducedValue from an Operation and an untyped second argument.
     */
    public abstract ProducedValue create(Operation resizeOp, final Object packageName);
}
