/*
 * Gson target of one page of a list. getList reaches through data to result and returns null when
 * the data part is missing, so callers need a null check either way. Data.getIsNextPage is a boxed
 * Boolean and is null when the server omits is_next_page. toString reports code, status and
 * message and leaves the items out.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of the learn lists from the content server: code, status, and data with the page's items
 * (result) and whether another page follows (is_next_page).
 */
public class DesignListResponse {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    /**
     * Primitive, so a missing status key reads as false.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** The page's items, data.result. */
    public ArrayList<DesignItem> getList() {
        // Two ways to get null: no data part, or a data part without result.
        return data != null ? data.getResult() : null;
    }

    public static class Data {
        @SerializedName("result")
        @Expose
        private ArrayList<DesignItem> result;
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        public ArrayList<DesignItem> getResult() {
            return result;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }

    @Override
    public String toString() {
        return "DesignListResponse{code=" + code + ", status=" + status + ", message=" + message + "}";
    }
}
