/*
 * Read-only holder of a sound's data, title and duration strings; no setter or constructor here
 * assigns them.
 */
package unnamed;

/**
 * A sound effect of the audio picker.
 */
public class SoundEffect {
    private String data;

    private String title;

    private String duration;

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
