package com.google.firebase.crashlytics.internal.common;

import android.os.Build;

import java.io.File;

/**
 * Stand-in for Crashlytics' CommonUtils, with the one member the app calls: isRooted, a real root
 * check of the device.
 */
public class CommonUtils {
    /** Where a su binary or a root manager lives on a rooted Android device. */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/usr/we-need-root/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
    };

    /**
     * True when the system was built with test keys or a su binary is found in Android's system
     * paths.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
