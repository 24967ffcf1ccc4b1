/*
 * Holds one static Gson reference, which stays null until some caller assigns it.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * The app's shared Gson for stored purchases; made by the first caller that needs it.
 */
public final class GsonProvider {
    public static Gson gson;
}
