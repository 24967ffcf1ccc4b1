/*
 * Holds one public flag, which is false until an action sets it.
 */
package unnamed;

/**
 * A flag set while an action waits for its delay; TaskRunner kind 5 clears it.
 */
public class ToggleHolder {
    public boolean isPending;
}
