/*
 * Gson-mapped list entry whose text fields have getters only, so they come from JSON. The blog id
 * and type can also be set in code. The one-argument constructor builds an entry that has just a
 * blog id, with title, sub title, thumbnail and type left null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the learn lists (designs and tools): a blog id, its title, a short text and a
 * thumbnail. A blog id of -11 marks a page indicator row.
 */
public class DesignItem implements Serializable {
    /**
     * The fields are boxed, so a key missing from the JSON reads as null and callers must check
     * before unboxing.
     */
    @SerializedName("blog_id")
    @Expose
    private Integer blogId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    @SerializedName("type")
    @Expose
    private String type;

    public DesignItem() {
    }

    /**
     * Rows built this way carry no server text; code showing them must cope with null title, sub
     * title and thumbnail.
     */
    public DesignItem(Integer blogId) {
        this.blogId = blogId;
    }

    public Integer getBlogId() {
        return blogId;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
