package unnamed;

/**
 * Marks a screen that follows the shared player's life (its onPlayerDestroy comes through
 * PlayerEventListener).
 */
public interface PlayerLifecycleListener {
}
