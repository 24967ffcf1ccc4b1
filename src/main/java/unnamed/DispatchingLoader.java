/*
 * Only keeps the given dispatcher in a final field; no loading happens in this class's own code.
 */
package unnamed;

/**
 * Loads images through a dispatcher.
 */
public class DispatchingLoader implements DataLoader {
    public final ActionDispatcher dispatcher;

    public DispatchingLoader(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
