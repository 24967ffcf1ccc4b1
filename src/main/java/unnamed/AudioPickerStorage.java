/*
 * Opens a private preferences store (mode 0) whose name is built from the application's package,
 * so each app using the picker gets its own store.
 */
package unnamed;

import android.content.Context;

/**
 * The audio picker's stored settings (SharedPreferences "<package>.obaudiopicker").
 */
public class AudioPickerStorage {
    public final android.content.SharedPreferences preferences;

    public AudioPickerStorage(Context context) {
        this.preferences = context.getSharedPreferences(context.getApplicationInfo().packageName + ".obaudiopicker", 0);
    }
}
