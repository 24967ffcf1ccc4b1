/*
 * Single-method factory that returns an untyped Object, so any cast is left to the caller.
 */
package unnamed;

/**
 * Makes a new instance on request.
 */
public interface InstanceFactory {
    Object newInstance();
}
