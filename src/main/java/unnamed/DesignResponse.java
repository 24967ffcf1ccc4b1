/*
 * Gson target of replies that bring a guest session token and, for the list sent without a token,
 * a map of items by id. getData and getList return null when their keys are absent.
 * DesignFetchListener reads data.session_token and treats a null or empty one as no token.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A content server reply with a status, a data part (the guest session token) and, for the list
 * sent without a token, the items keyed by id.
 */
public class DesignResponse {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive, so a missing status key reads as false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Keyed by id as text; a map does not guarantee the order of the items.
     */
    @SerializedName("list")
    @Expose
    private Map<String, DesignItem> list;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public Map<String, DesignItem> getList() {
        return list;
    }

    /**
     * The data part of the reply.
     */
    public static class Data {
        @SerializedName("session_token")
        @Expose
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
