/*
 * Lazily creates one shared store that keeps running downloads in a concurrent map, plus a
 * volatile font JSON string that other threads see as soon as it is set.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the running downloads by id, and the font list JSON of the session.
 */
public class SessionManager {
    private static SessionManager instance;

    public final Map tasks = new ConcurrentHashMap();

    /** The font list (FontFamilyResponse JSON) of the content server, once fetched. */
    private volatile String fontJson = "";

    public SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getFontJson() {
        return fontJson;
    }

    public void setFontJson(String fontJson) {
        // Null is stored as an empty string, so getFontJson never returns null.
        this.fontJson = fontJson != null ? fontJson : "";
    }

    /**
     * Cancels the task and forgets it; a null task is ignored.
     */
    public void remove(DownloadTask task) {
        if (task != null) {
            task.cancelDownload();
            // Removes through the values() view, so no id is needed; Collection.remove drops only
            // one entry holding the task.
            tasks.values().remove(task);
        }
    }
}
