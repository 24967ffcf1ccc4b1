/*
 * A read-only music track with data, title and duration, all kept as strings.
 */
package unnamed;

/**
 * A music track of the audio picker.
 */
public class MusicTrack {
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
