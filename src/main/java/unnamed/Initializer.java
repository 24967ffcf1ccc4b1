/*
 * Runs start-up work chosen by kind; only kind 1 does anything, and every other kind returns at
 * once.
 */
package unnamed;

import android.app.Activity;

/**
 * Start-of-session work of a screen; kind picks which. Kind 1 (the splash screen): counts this
 * app open in app_open_count, which the launch-mode rule and the home screen read.
 */
public final class Initializer {
    public final Activity activity;
    public final int kind;

    public Initializer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void initialize() {
        switch (kind) {
            case 1: {
                AppPreferences preferences = AppPreferences.getInstance();
                // The stored count is read, incremented and written back, starting from 0 when
                // absent; for example, a stored 4 becomes 5. commit writes synchronously, so the
                // new count is stored before initialize returns.
                int openCount = preferences.preferences.getInt("app_open_count", 0);
                preferences.editor.putInt("app_open_count", openCount + 1);
                preferences.editor.commit();
                return;
            }
            default:
                return;
        }
    }
}
