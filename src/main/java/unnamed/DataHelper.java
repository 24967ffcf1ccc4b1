/*
 * Gson-based converter for the in-house ads list; fromJson never returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Turns the stored list of in-house ads into JSON and back.
 */
public final class DataHelper {
    private final Gson gson = new Gson();

    public String toJson(ArrayList<AdvertiseInfo> list) {
        return gson.toJson(list);
    }

    public ArrayList<AdvertiseInfo> fromJson(String json) {
        // Null or empty text, unparsable JSON and a JSON null all give a new empty list instead of
        // an exception.
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            // The anonymous TypeToken keeps the element type at runtime, so Gson builds
            // AdvertiseInfo objects rather than maps.
            ArrayList<AdvertiseInfo> list = gson.fromJson(json, new TypeToken<ArrayList<AdvertiseInfo>>() {
            }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
