/*
 * Request body filled through setters and turned into JSON by Gson. Every field is boxed, so an
 * unset one stays null. Gson leaves null fields out of its output by default, so a request carries
 * just the keys its caller set. There are no getters; the values leave the object only through
 * serialisation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the content server's list and item requests; fields left null are not sent.
 */
public class DesignRequestBody {
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;

    /**
     * type is the one text field; the others are numbers and are sent as JSON numbers.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
