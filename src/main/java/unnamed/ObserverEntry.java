package unnamed;

/**
 * One observer of a RoomInvalidationTracker, as stored in its observer map.
 */
public class ObserverEntry {
}
