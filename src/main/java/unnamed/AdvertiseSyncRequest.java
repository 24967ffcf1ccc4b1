/*
 * Write-only Gson model: setters fill it, and Gson serialises each field under its snake_case key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the in-house ad link sync: the asking app, the ad ids it has, its last sync time and its
 * platform.
 */
public class AdvertiseSyncRequest {
    @SerializedName("app_id")
    @Expose
    private Integer appId;

    /**
     * Fields left unset stay null, and whether Gson writes them out then depends on its
     * serializeNulls setting.
     */
    @SerializedName("advertise_id_list")
    @Expose
    private ArrayList<Integer> advertiseIdList;

    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    /**
     * An integer code; this class defines no values for it.
     */
    @SerializedName("platform")
    @Expose
    private Integer platform;

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAdvertiseIdList(ArrayList<Integer> advertiseIdList) {
        this.advertiseIdList = advertiseIdList;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
