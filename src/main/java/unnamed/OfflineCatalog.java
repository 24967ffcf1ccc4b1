/*
 * Gson model for an offline catalog's JSON, mapping the image_list array onto a list of
 * DesignJson.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The templates an offline catalog carries in its JSON: just the image list.
 */
public class OfflineCatalog {

    /**
     * Starts as an empty list, so JSON without image_list gives an empty list rather than null.
     */
    @SerializedName("image_list")
    @Expose
    private ArrayList<DesignJson> imageList = new ArrayList<>();

    public ArrayList<DesignJson> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<DesignJson> imageList) {
        this.imageList = imageList;
    }
}
