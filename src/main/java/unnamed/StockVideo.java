/*
 * Serializable so StockVideoListFragment can put it in a Bundle; it has getters only.
 */
package unnamed;

import java.io.Serializable;

/**
 * A stock video of the video library: its uploader and tags.
 */
public class StockVideo implements Serializable {
    private String user;

    private String tags;

    public String getUser() {
        return user;
    }

    public String getTags() {
        return tags;
    }
}
