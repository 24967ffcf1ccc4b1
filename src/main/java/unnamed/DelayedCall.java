/*
 * Mutable holder for a handler and three untyped arguments; nothing here calls dispatch, and unset
 * fields stay null.
 */
package unnamed;

/**
 * A call with three arguments kept for later; TaskRunner kind 7 hands them to the handler.
 */
public class DelayedCall {
    public CallHandler handler;
    public Object first;
    public Object second;
    public Object third;

    /** Receives the three arguments of a DelayedCall. */
    public interface CallHandler {
        void dispatch(Object first, Object second, Object third);
    }
}
