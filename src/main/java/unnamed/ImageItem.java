/*
 * A Gson model of one catalog image. The SerializedName annotations map the server's snake_case
 * keys onto these fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An image of the image grid.
 */
public class ImageItem {
    /**
     * Boxed types: a key missing from the reply leaves the field null, so callers must check for
     * null before unboxing.
     */
    @SerializedName("img_id")
    private Integer imgId;

    @SerializedName("compressed_img")
    private String compressedImg;

    @SerializedName("original_img")
    private String originalImg;

    @SerializedName("is_free")
    private Integer isFree;

    @SerializedName("width")
    private Float width;

    @SerializedName("height")
    private Float height;

    public Integer getImgId() {
        return imgId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    /** 1 when the image is free, 0 when it is locked (PRO, or unlocked by a rewarded ad). */
    public Integer getIsFree() {
        return isFree;
    }

    /**
     * The only setter here; every other field keeps what Gson parsed.
     */
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }
}
