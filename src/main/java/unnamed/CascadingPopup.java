/*
 * Holds the state of a cascading popup: a main-thread handler for delayed hover actions and the
 * menus shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

/**
 * A popup that shows submenus beside their parents; its handler runs the delayed hover actions.
 */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The menus shown, parent first.
     */
    public final ArrayList shownMenus = new ArrayList();
}
