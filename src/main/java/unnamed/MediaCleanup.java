/*
 * Static hook that pauses the shared AudioManager instance when the trimmer is released.
 */
package unnamed;

/**
 * Stops what the trimmer left playing when it is released: pauses the shared player.
 */
public final class MediaCleanup {

    public static void cleanup() {
        AudioManager.getInstance().pause();
    }
}
