package unnamed;

/**
 * Told by TaskRunner kind 9 when the microphone cannot record (see FontLoadListener).
 */
public interface RecorderListener {
}
