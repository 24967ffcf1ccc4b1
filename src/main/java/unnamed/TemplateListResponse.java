/*
 * Gson model of one template page: data wraps result, the page's DesignJson items, and
 * is_next_page.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content server's answer to one page of the templates of a catalog.
 */
public class TemplateListResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The templates of the page and whether another page follows. */
    public static class Data {
        @SerializedName("result")
        @Expose
        private ArrayList<DesignJson> result = new ArrayList<>();

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage = false;

        public ArrayList<DesignJson> getResult() {
            return result;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
