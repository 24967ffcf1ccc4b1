/*
 * Gson model of one font family: "name" and "font_list" map onto the fields below.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One font family of the font list: its name and its fonts.
 */
public class FontFamily {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("font_list")
    @Expose
    private ArrayList<FontItem> fontList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<FontItem> getFontList() {
        return fontList;
    }
}
