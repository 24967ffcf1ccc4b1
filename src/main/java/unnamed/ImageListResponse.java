/*
 * A Gson model of the server's wrapped page. The reply object holds a Data object, which in turn
 * holds the ImageItem list and the next-page flag.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content server's answer to one page of a catalog's images (backgrounds, stickers): the
 * images and whether a later page has more.
 */
public class ImageListResponse {

    /**
     * Null when the reply has no "data" key, so check it before calling getResult.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The page of images. */
    public static class Data {
        /**
         * An empty default list and a false next-page flag cover missing keys, as in
         * ImageListData.
         */
        @SerializedName("result")
        @Expose
        private ArrayList<ImageItem> result = new ArrayList<>();

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage = Boolean.FALSE;

        public ArrayList<ImageItem> getResult() {
            return result;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
