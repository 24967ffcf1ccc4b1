/*
 * Gson model of one blog reply: the nested Data object holds the blog list, getBlogs reaches
 * through it, and toString reports only code, status and blog count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One blog from the content server: code, status and data.blogs, whose blog_json is a JSON text
 * holding the page's HTML under blog_data.
 */
public class BlogResponse {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    /** The blogs of the reply, data.blogs. */
    public ArrayList<BlogItem> getBlogs() {
        // Null when the reply had no data object or no blogs field, so callers must check before
        // iterating.
        return data != null ? data.blogs : null;
    }

    /**
     * Only Gson fills this; the list is read through getBlogs.
     */
    public static class Data {
        @SerializedName("blogs")
        @Expose
        private ArrayList<BlogItem> blogs;
    }

    public static class BlogItem {
        @SerializedName("blog_id")
        @Expose
        private Integer blogId;
        @SerializedName("blog_json")
        @Expose
        private String blogJson;

        public Integer getBlogId() {
            return blogId;
        }

        public String getBlogJson() {
            return blogJson;
        }
    }

    @Override
    public String toString() {
        // A missing list prints as 0 blogs.
        return "BlogResponse{code=" + code + ", status=" + status + ", blogs=" + (getBlogs() != null ? getBlogs().size() : 0) + "}";
    }
}
