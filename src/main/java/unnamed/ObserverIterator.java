package unnamed;

import java.util.Iterator;

/**
 * Iterates over the observer entries of a RoomInvalidationTracker.
 */
public interface ObserverIterator extends Iterator {
}
