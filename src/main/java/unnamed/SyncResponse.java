/*
 * Gson model of the sync reply. SerializedName maps the JSON keys, and Expose matters only for a
 * Gson built with excludeFieldsWithoutExposeAnnotation. A missing key leaves its field null, which
 * SyncSuccessListener checks for data, linkList and lastSyncTime.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the in-house ad link sync: {"code", "message", "data": {"link_list", "last_sync_time"}}.
 */
public class SyncResponse {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("link_list")
        @Expose
        private ArrayList<AdvertiseInfo> linkList;

        /**
         * Kept as the server's text, unparsed, and stored as it is for the next sync.
         */
        @SerializedName("last_sync_time")
        @Expose
        private String lastSyncTime;

        public ArrayList<AdvertiseInfo> getLinkList() {
            return linkList;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
