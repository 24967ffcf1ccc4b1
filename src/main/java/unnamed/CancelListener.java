/*
 * Interface with one callback, for the cancel of a running action.
 */
package unnamed;

/**
 * Hears that the user cancels a running action.
 */
public interface CancelListener {
    void cancelAction();
}
