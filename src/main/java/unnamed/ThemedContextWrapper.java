/*
 * Applies the given theme resource over an activity's context, and keeps the unwrapped activity in
 * a public field for code that needs the activity itself.
 */
package unnamed;

import android.app.Activity;
import android.view.ContextThemeWrapper;

/**
 * The activity's context with a dialog theme, for dialogs built from it.
 */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final Activity activity;

    public ThemedContextWrapper(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }
}
