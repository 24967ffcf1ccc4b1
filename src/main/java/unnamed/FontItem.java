/*
 * Serializable font record that Gson fills from JSON, binding each annotated field to the
 * snake_case key in its @SerializedName; @Expose keeps the field for builders that require it.
 * Alongside the JSON data it holds two runtime values, a loaded Typeface and a font path, which
 * callers set through their setters. Every getter and setter reads or writes its field directly,
 * with no checks. The boxed Integer ids are left null when their key is absent.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FontItem implements Serializable {
    /**
     * Holds null when catalog_id is absent; FontListResponseListener unboxes it with intValue(),
     * which would then throw NullPointerException.
     */
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("font_file")
    @Expose
    private String fontFile;
    @SerializedName("font_id")
    @Expose
    private Integer fontId;
    @SerializedName("font_name")
    @Expose
    private String fontName;
    @SerializedName("font_url")
    @Expose
    private String fontUrl;
    @SerializedName("ios_font_name")
    @Expose
    private String iosFontName;
    @SerializedName("temp_id")
    @Expose
    private Integer tempId;

    private Typeface typeface;

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public String getFontFile() {
        return this.fontFile;
    }

    public Integer getFontId() {
        return this.fontId;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getFontUrl() {
        return this.fontUrl;
    }

    public String getIosFontName() {
        return this.iosFontName;
    }

    public Integer getTempId() {
        return this.tempId;
    }

    /**
     * Has no JSON mapping: the asset path of a bundled font, set when the font list is loaded.
     */
    private transient String fontPath;

    /**
     * Because the field is transient, a Java-serialized copy comes back with this null, and Gson
     * skips transient fields by default.
     */
    public String getFontPath() {
        return this.fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setIosFontName(String iosFontName) {
        this.iosFontName = iosFontName;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public String toString() {
        // The text is labelled ObFont and includes typeface and tempId but leaves out fontPath.
        return "ObFont{fontId=" + this.fontId + ", catalogId=" + this.catalogId + ", fontName='" + this.fontName
                + "', fontFile='" + this.fontFile + "', fontUrl='" + this.fontUrl + "', iosFontName='"
                + this.iosFontName + "', typeface=" + this.typeface + ", tempId=" + this.tempId + "}";
    }
}
