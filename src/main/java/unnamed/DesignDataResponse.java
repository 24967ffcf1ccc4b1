/*
 * Gson fills the single data field from the reply's "data" key, and getData returns null when that
 * key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The content server's answer to one design by json_id.
 */
public class DesignDataResponse {

    @SerializedName("data")
    @Expose
    private DesignJson data;

    public DesignJson getData() {
        return data;
    }
}
