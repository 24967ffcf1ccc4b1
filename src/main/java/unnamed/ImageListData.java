/*
 * Gson models for one page of shapes or patterns, parsed straight from the reply without a
 * wrapping data object. The field defaults mean a reply missing either key still gives an empty
 * list and no next page.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the shape or pattern list as the content server gives it: the items and whether a
 * later page has more.
 */
public class ImageListData {

    /**
     * The empty default stays when the reply has no "result" key, but an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Item> result = new ArrayList<>();

    /**
     * Defaults to false, so a missing key reads as the last page.
     */
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage = Boolean.FALSE;

    public ArrayList<Item> getResult() {
        return result;
    }

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    /** One shape or pattern; the image id -11 marks the list's loading row. */
    public static class Item {
        /**
         * Every field is boxed, so a key the server leaves out stays null.
         */
        @SerializedName("img_id")
        @Expose
        private Integer imgId;

        @SerializedName("original_img")
        @Expose
        private String originalImg;

        @SerializedName("compressed_img")
        @Expose
        private String compressedImg;

        @SerializedName("is_free")
        @Expose
        private Integer isFree;

        /**
         * A no-argument constructor, so Gson can create items and keep field defaults.
         */
        public Item() {
        }

        /** A row with only an image id (the loading row, -11). */
        public Item(int imgId) {
            // Every other field stays null, so code drawing rows must check the id before using
            // the image URLs.
            this.imgId = imgId;
        }

        public Integer getImgId() {
            return imgId;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public String getCompressedImg() {
            return compressedImg;
        }

        public Integer getIsFree() {
            return isFree;
        }
    }
}
