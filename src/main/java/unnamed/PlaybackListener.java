package unnamed;

/**
 * Marks a screen that shows the shared player's playback (its events arrive through
 * PlayerEventListener).
 */
public interface PlaybackListener {
}
