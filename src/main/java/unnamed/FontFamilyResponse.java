/*
 * Gson model of the font list response: data holds the font_family array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The font list as the content server gives it (and as it is kept as JSON): font families.
 */
public class FontFamilyResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The families of the list. */
    public static class Data {
        @SerializedName("font_family")
        @Expose
        private ArrayList<FontFamily> fontFamily = new ArrayList<>();

        public ArrayList<FontFamily> getFontFamily() {
            return fontFamily;
        }
    }
}
