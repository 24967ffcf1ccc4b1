/*
 * Holds the list screen a load-more step acts on, as an untyped owner.
 */
package unnamed;

/**
 * Points at the list screen a load-more step works on (MultiTaskRunnable kinds 5 and 7).
 */
public class ListOwnerRef {
    public Object owner;
}
