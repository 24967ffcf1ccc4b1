/*
 * Abstract factory: subclasses build a ProducedValue from an Operation and an argument.
 */
package unnamed;

public abstract class TypedProducer {
    public abstract ProducedValue create(Operation operation, final Object argument);
}
