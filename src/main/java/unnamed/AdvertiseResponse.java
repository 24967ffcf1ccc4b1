/*
 * Gson model of the response envelope. The page's items sit under "data", which stays null when
 * the key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The content server's answer to one page of the shape or pattern list.
 */
public class AdvertiseResponse {

    @SerializedName("data")
    @Expose
    private ImageListData data;

    public ImageListData getData() {
        return data;
    }
}
