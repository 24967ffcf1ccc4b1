/*
 * Gson model with the single field "frame_image"; clone makes a shallow copy, which is enough
 * because that field is an immutable String.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The frame image laid over a design.
 */
public class FrameJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("frame_image")
    private String frameImage;

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public FrameJson clone() {
        try {
            return (FrameJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable, so the exception is rethrown
            // as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
