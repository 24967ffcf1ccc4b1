/*
 * Serializable Gson model of one ad entry. Each field maps to the JSON key in its @SerializedName,
 * and the @Expose marks matter only when Gson is built to honour them. Every field is read-only
 * except the two cache flags, which have setters so they can change after parsing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One in-house ad (another app of the maker) as the ad link sync sends it, with the two flags
 * telling whether its banner and logo images are cached on the device.
 */
public class AdvertiseInfo implements Serializable {
    /**
     * A boxed Integer, so a missing key leaves null; updateAdStatus ignores a null id.
     */
    @SerializedName("ads_id")
    @Expose
    private Integer adsId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("app_description")
    @Expose
    private String appDescription;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("app_logo_thumbnail_img")
    @Expose
    private String appLogoThumbnailImg;

    @SerializedName("fg_compressed_img")
    @Expose
    private String fgCompressedImg;

    @SerializedName("feature_graphic_gif")
    @Expose
    private String featureGraphicGif;

    /**
     * Exposed through getContentType; this class gives its values no meaning.
     */
    @SerializedName("content_type")
    @Expose
    private Integer contentType;

    /**
     * A primitive int, so an absent key leaves 0, while the boxed fields stay null.
     */
    @SerializedName("is_banner_cache")
    @Expose
    private int isBannerCache;

    @SerializedName("is_logo_cache")
    @Expose
    private int isLogoCache;

    public Integer getAdsId() {
        return adsId;
    }

    public String getName() {
        return name;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getUrl() {
        return url;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    public Integer getContentType() {
        return contentType;
    }

    public int getIsBannerCache() {
        return isBannerCache;
    }

    public void setIsBannerCache(int isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public int getIsLogoCache() {
        return isLogoCache;
    }

    public void setIsLogoCache(int isLogoCache) {
        this.isLogoCache = isLogoCache;
    }

    /**
     * Shows only id, name and url, leaving out the description and image links.
     */
    @Override
    public String toString() {
        return "AdvertiseInfo{adsId=" + adsId + ", name='" + name + "', url='" + url + "'}";
    }
}
