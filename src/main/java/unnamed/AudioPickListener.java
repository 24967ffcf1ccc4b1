/*
 * Callback that receives the picked audio: a file with its title and duration, or a recording with
 * its id.
 */
package unnamed;

/**
 * Hears the audio the user picks: a track or sound by path, title and duration, or a recording.
 */
public interface AudioPickListener {
    void onAudioSelected(String path, String title, String duration);

    void onRecordingSelected(String path, Integer id, String title);
}
