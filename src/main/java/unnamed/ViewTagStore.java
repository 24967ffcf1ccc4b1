/*
 * Holds one static map that starts null, so the first user must create it before storing entries.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * A map keyed weakly by view, shared by the screens that keep something per view.
 */
public final class ViewTagStore {
    public static WeakHashMap viewMap = null;

    private ViewTagStore() {
    }
}
