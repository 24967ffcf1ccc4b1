/*
 * Gson model of one catalog entry: each field maps to the server's JSON key through
 * SerializedName, and Expose marks it for Gson set up to require that. It is Serializable, so it
 * can be put into a Bundle or an Intent. Integer fields stay null when a key is missing, so
 * readers must check for null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One catalog (a category of templates) as the content server lists it by sub-category.
 */
public class Catalog implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;

    /**
     * Null when the answer has no is_free key.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("is_offline")
    @Expose
    private Integer is_offline;

    @SerializedName("offline_json")
    @Expose
    private String offline_json;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public Integer getIsFree() {
        return isFree;
    }

    /** 1 when the catalog's templates come with the app (offline_json), 0 when from the server. */
    public Integer getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(Integer isOffline) {
        this.is_offline = isOffline;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public void setOffline_json(String offlineJson) {
        this.offline_json = offlineJson;
    }
}
