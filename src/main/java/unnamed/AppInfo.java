/*
 * Lazily created singleton whose context field is set from outside. getVersionName reads the
 * package info through that context, while getLanguageCode needs no context at all.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Facts about the installed app and the device language, read through the application context.
 */
public class AppInfo {
    private static AppInfo instance;

    public Context context;

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /**
     * The version name of the installed package, or "" when it cannot be read.
     */
    public String getVersionName() {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // RuntimeException is caught as well, so a context that is still null when this runs
            // also ends here, returning an empty string instead of crashing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The language code of the device's default locale, for example "en".
     */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
