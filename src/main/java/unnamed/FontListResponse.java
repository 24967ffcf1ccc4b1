/*
 * Gson model for the font list reply, in which the JSON object under "data" holds the array under
 * "font_list"; callers read it through getData and then getFontList.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content server's font list as one flat list of fonts ("font_list"), each with its catalog,
 * file name and URL.
 */
public class FontListResponse {

    /**
     * Null when the JSON has no "data" key, so a caller must check getData before calling
     * getFontList.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The fonts of the answer. */
    public static class Data {
        @SerializedName("font_list")
        @Expose
        private ArrayList<FontItem> fontList = new ArrayList<>();

        public ArrayList<FontItem> getFontList() {
            return fontList;
        }
    }
}
