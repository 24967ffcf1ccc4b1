/*
 * Callback contract for removing music from the editor.
 */
package unnamed;

/**
 * Told that the music was taken away: true also silences the background video's own sound.
 */
public interface OnAudioListener {
    void removeMusic(boolean muteBackground);
}
