/*
 * Gson model of the catalogs answer: data.category_list becomes a list of Catalog.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content server's answer to the catalogs of a sub-category.
 */
public class CatalogListResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The catalog list of the answer. */
    public static class Data {
        @SerializedName("category_list")
        @Expose
        private ArrayList<Catalog> catalogList = new ArrayList<>();

        public ArrayList<Catalog> getCatalogList() {
            return catalogList;
        }
    }
}
