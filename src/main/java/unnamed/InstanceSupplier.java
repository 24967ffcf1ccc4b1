/*
 * Single-method supplier that returns an untyped Object; unlike InstanceFactory's method, its name
 * does not say the object is new.
 */
package unnamed;

/**
 * Supplies an instance on request.
 */
public interface InstanceSupplier {
    Object get();
}
