/*
 * A Gson model with two string fields mapped to the JSON keys "background_image" and
 * "background_color". It implements Serializable so a background can travel in intents or bundles.
 * It implements Cloneable so one can be copied.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The background of a design: an image or video file name (or URL), else a colour.
 */
public class BackgroundJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("background_image")
    private String backgroundImage;

    @Expose
    @SerializedName("background_color")
    private String backgroundColor;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Copies the image and colour of another background into this one. */
    public void setAllValues(BackgroundJson other) {
        // Both fields are immutable Strings, so sharing the references leaves the two objects
        // independent.
        backgroundImage = other.backgroundImage;
        backgroundColor = other.backgroundColor;
    }

    @Override
    public BackgroundJson clone() {
        try {
            // A shallow copy is a full copy here, since the only fields are Strings. The exception
            // cannot happen because the class implements Cloneable, hence the AssertionError.
            return (BackgroundJson) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
