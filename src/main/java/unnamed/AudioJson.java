/*
 * Gson model whose single field maps to the JSON key audio_url.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The music of a design: the audio file name or URL.
 */
public class AudioJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("audio_url")
    private String audio_url;

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    @Override
    public AudioJson clone() {
        try {
            // A shallow copy is enough because the only field is an immutable String; implementing
            // Cloneable means super.clone never throws here.
            return (AudioJson) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
