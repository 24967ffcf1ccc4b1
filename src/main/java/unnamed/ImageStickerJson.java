/*
 * Gson-mapped record of one image sticker. Fields marked @Expose are read and written under the
 * given JSON names. modified has no @Expose, and drawable is transient, so Java serialization
 * skips drawable. setAllValues copies field by field and shares references, while clone gives the
 * copy its own values array.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An image sticker of a design: its image and whether the user replaced it.
 */
public class ImageStickerJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("image_sticker_image")
    private String imageStickerImage;

    private boolean modified;

    public String getImageStickerImage() {
        return imageStickerImage;
    }

    public void setImageStickerImage(String imageStickerImage) {
        this.imageStickerImage = imageStickerImage;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("xPos")
    private Float xPos;

    @Expose
    @SerializedName("yPos")
    private Float yPos;

    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("height")
    private Float height;

    /**
     * Because a no-arg constructor exists, Gson starts from these defaults (0.0, 100, false) and
     * keeps them when a key is absent from the JSON.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;

    @Expose
    @SerializedName("values")
    private float[] values;

    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;

    @Expose
    @SerializedName("is_re_edited")
    private Boolean reEdited = false;

    @Expose
    @SerializedName("status")
    private Integer status;

    /** The loaded image, kept in memory only. */
    private transient Drawable drawable;

    public ImageStickerJson() {
    }

    /** A record that carries only an id, e.g. as the key of a binary search by id. */
    public ImageStickerJson(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Double getAngle() {
        return angle;
    }

    /**
     * setAngle and setOpacity take primitives and so cannot store null, but their getters return
     * boxed values that may be null after Gson or setAllValues has set them.
     */
    public void setAngle(double angle) {
        this.angle = angle;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Copies every value of another image sticker into this one. */
    public void setAllValues(ImageStickerJson other) {
        imageStickerImage = other.imageStickerImage;
        modified = other.modified;
        id = other.id;
        xPos = other.xPos;
        yPos = other.yPos;
        width = other.width;
        height = other.height;
        angle = other.angle;
        // values and drawable are copied by reference, so both records then share the same array
        // and Drawable object.
        values = other.values;
        opacity = other.opacity;
        reEdited = other.reEdited;
        status = other.status;
        drawable = other.drawable;
    }

    @Override
    public ImageStickerJson clone() {
        try {
            // super.clone makes a shallow, field-by-field copy; the strings and boxed numbers
            // cannot change, and drawable stays shared.
            ImageStickerJson copy = (ImageStickerJson) super.clone();
            if (values != null) {
                // The array is cloned so that writing entries in one record's values leaves the
                // other record unchanged.
                copy.values = values.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
