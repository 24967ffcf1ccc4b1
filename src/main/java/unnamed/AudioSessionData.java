/*
 * Holds the last chosen audio path; it is null until something is picked.
 */
package unnamed;

/**
 * The audio picker's state for this session: the audio chosen last, none at start.
 */
public class AudioSessionData {
    public String selectedAudioPath;
}
