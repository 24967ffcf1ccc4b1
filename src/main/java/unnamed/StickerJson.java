/*
 * Holds one sticker's saved state as a Gson-mapped record: each @Expose field maps to the JSON key
 * in its @SerializedName, and the boxed types let a missing key stay null unless a field
 * initializer gives a default. The in-memory drawable is carried along, but being transient it is
 * left out of both Gson output and Java serialization. setAllValues overwrites this object from
 * another and shares its array and drawable, while clone() makes a copy whose values array is its
 * own.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sticker (graphic, shape or text art) of a design: its image, place, size, angle, matrix
 * values, colour, opacity, lock and visibility. status and reEdited describe an edit record:
 * 1 added, 2 updated, 3 removed, 4 replaced.
 */
public class StickerJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;

    /**
     * xPos, yPos, width and height have no default, so each getter returns null until the value is
     * set or read from JSON.
     */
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
     * Starts at 0.0, so a sticker whose JSON has no angle key reads back with angle 0.0 rather
     * than null.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;

    /**
     * setAllValues shares this array with the other sticker, while clone() gives the copy its own,
     * so only a clone can change it without touching the source.
     */
    @Expose
    @SerializedName("values")
    private float[] values;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Starts at 100; the setter takes an int, so it cannot put null back.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;

    @Expose
    @SerializedName("is_sticker_color_change")
    private Boolean stickerColorChange = false;

    /**
     * Lock off and visibility on by default, matching the defaults of StickerItem's locked and
     * visible fields.
     */
    @Expose
    @SerializedName("sticker_lock")
    private Boolean stickerLock = false;

    @Expose
    @SerializedName("sticker_visible")
    private Boolean stickerVisible = true;

    @Expose
    @SerializedName("is_re_edited")
    private Boolean reEdited = false;

    @Expose
    @SerializedName("status")
    private Integer status;

    /** The loaded image, kept in memory only. */
    private transient Drawable drawable;

    /**
     * Gson calls this no-argument constructor, so the field initializers give the defaults for
     * keys missing from the JSON.
     */
    public StickerJson() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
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
     * Takes a primitive, so this setter cannot make the boxed field null; only JSON or
     * setAllValues can.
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public Boolean getStickerColorChange() {
        return stickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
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

    /**
     * Drawable does not implement Serializable; the transient field keeps Java serialization from
     * failing on it and keeps it out of Gson's output.
     */
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Copies every value of another sticker into this one. */
    public void setAllValues(StickerJson other) {
        // Plain field-by-field assignment: every field is overwritten, null ones included, and the
        // values array and drawable are shared with other rather than copied.
        id = other.id;
        stickerImage = other.stickerImage;
        xPos = other.xPos;
        yPos = other.yPos;
        width = other.width;
        height = other.height;
        angle = other.angle;
        values = other.values;
        color = other.color;
        opacity = other.opacity;
        stickerColorChange = other.stickerColorChange;
        stickerLock = other.stickerLock;
        stickerVisible = other.stickerVisible;
        reEdited = other.reEdited;
        status = other.status;
        drawable = other.drawable;
    }

    /**
     * Object.clone copies each field; only values needs a fresh array, since the Strings and boxed
     * numbers are immutable and the drawable stays shared.
     */
    @Override
    public StickerJson clone() {
        try {
            StickerJson copy = (StickerJson) super.clone();
            // values is null when never set or absent from the JSON, and calling clone() on null
            // would throw.
            if (values != null) {
                copy.values = values.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() does not throw here.
            throw new AssertionError(e);
        }
    }
}
