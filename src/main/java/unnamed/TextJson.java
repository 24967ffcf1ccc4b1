/*
 * Model of one text layer that works with both Gson and Serializable; each field maps to a JSON
 * key through SerializedName, and the Expose marks matter when Gson is built to require them.
 * setAllValues makes this object mirror another one and shares its values array. clone returns a
 * copy with its own values array. All other fields are Strings, boxed numbers or a primitive, so
 * the two objects never share mutable state apart from that array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A text layer of a design: text, font, size, colour, opacity, alignment, style, spacing,
 * shadow, underline, place, angle and matrix values. status and reEdited describe an edit
 * record: 1 added, 2 updated, 3 removed.
 */
public class TextJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("font_name")
    private String fontName;

    /**
     * A primitive float, so a missing size reads as 0, never null.
     */
    @Expose
    @SerializedName("size")
    private float size;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Percent, 100 by default; when the key is missing from the JSON the value stays 100, because
     * Gson builds the object through the no-arg constructor.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;

    @Expose
    @SerializedName("text_align")
    private Integer textAlign;

    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;

    /**
     * Read and written through getLetterSpacing and setLetterSpacing; the JSON key must stay
     * exactly as written for stored designs to load.
     */
    @Expose
    @SerializedName("latter_spacing")
    private Float latter_spacing;

    @Expose
    @SerializedName("line_spacing")
    private Float line_spacing;

    @Expose
    @SerializedName("shadow_color")
    private String shadowColor;

    @Expose
    @SerializedName("shadow_distance")
    private Float shadowDistance;

    @Expose
    @SerializedName("underline")
    private Boolean underline = false;

    @Expose
    @SerializedName("xPos")
    private Float xPos;

    @Expose
    @SerializedName("yPos")
    private Float yPos;

    /**
     * Defaults to 0.0; setAngle takes a primitive and can never store null, but an explicit null
     * in the JSON can.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;

    /**
     * When filled by TextSticker.toTextJson, these are the nine values of an Android Matrix;
     * otherwise null.
     */
    @Expose
    @SerializedName("values")
    private float[] values;

    @Expose
    @SerializedName("is_re_edited")
    private Boolean reEdited = false;

    @Expose
    @SerializedName("status")
    private Integer status;

    public TextJson() {
    }

    /** A record that carries only an id, e.g. as the key of a binary search by id. */
    public TextJson(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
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

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public Float getLetterSpacing() {
        return latter_spacing;
    }

    public void setLetterSpacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public Float getLineSpacing() {
        return line_spacing;
    }

    public void setLineSpacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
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

    public Double getAngle() {
        return angle;
    }

    /**
     * The primitive argument is boxed when assigned to the Double field.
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

    /** Copies every value of another text layer into this one. */
    public void setAllValues(TextJson other) {
        // id is copied too, so this object takes on the other's identity.
        id = other.id;
        text = other.text;
        fontName = other.fontName;
        size = other.size;
        color = other.color;
        opacity = other.opacity;
        textAlign = other.textAlign;
        textStyle = other.textStyle;
        latter_spacing = other.latter_spacing;
        line_spacing = other.line_spacing;
        shadowColor = other.shadowColor;
        shadowDistance = other.shadowDistance;
        underline = other.underline;
        xPos = other.xPos;
        yPos = other.yPos;
        angle = other.angle;
        // The array is shared, not copied, so later writes to either array show in both; use clone
        // for a separate copy.
        values = other.values;
        reEdited = other.reEdited;
        status = other.status;
    }

    @Override
    public TextJson clone() {
        try {
            // super.clone copies each field shallowly; Strings and boxed values cannot change, so
            // only the array needs its own copy.
            TextJson copy = (TextJson) super.clone();
            if (values != null) {
                copy.values = values.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable; the AssertionError marks
            // the branch as unreachable.
            throw new AssertionError(e);
        }
    }
}
