/*
 * Pairs a pending value with the Owner whose update method receives it; both fields start null.
 */
package unnamed;

/**
 * A value waiting to be handed to its owner (TaskRunner kind 28).
 */
public class ViewModelHolder {
    public Owner owner;
    public Object value;

    /** Takes the new value. */
    public interface Owner {
        void update(Object value);
    }
}
