/*
 * Stateless static helpers for strings, lists, transactions and crash reports. The four
 * Crashlytics reporters all end in recordError, so they behave the same and differ only in name.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

/**
 * Small helpers for builders, lists and crash reports.
 */
public final class FragmentUtils {
    /**
     * A builder that starts with the text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The two parts joined in order.
     */
    public static String concat(String first, String second) {
        // A null part shows up as the text "null", as with any Java string concatenation.
        return first + second;
    }

    /**
     * The three parts joined in order.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A new empty list.
     */
    public static ArrayList newList() {
        return new ArrayList();
    }

    /**
     * Reports the message to Crashlytics as a non-fatal error.
     */
    public static void recordError(String message, FirebaseCrashlytics crashlytics) {
        // Wraps the message in a new Throwable, so the reported stack trace is captured here and
        // includes the calling frames.
        crashlytics.recordException(new Throwable(message));
    }

    /**
     * Reports the message to Crashlytics as a non-fatal error.
     */
    public static void logCrash(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    /**
     * Reports the message to Crashlytics as a non-fatal error.
     */
    public static void logNonFatal(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    /**
     * Reports the message to Crashlytics as a non-fatal error.
     */
    public static void logError(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    /**
     * A new transaction of the fragment manager (the second argument is the same manager).
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager sameManager) {
        return fragmentManager.beginTransaction();
    }

    /**
     * The two parts joined as they are, e.g. ("clip", ".mp4") gives "clip.mp4".
     */
    public static String joinPath(String first, String second) {
        // No separator is added: ("dir", "a.mp4") gives "dira.mp4", so a caller that joins folders
        // must include the slash.
        return first + second;
    }

    /**
     * The item at the given place from the end: 1 is the last one.
     */
    public static Object getFromEnd(ArrayList list, int fromEnd) {
        // Example: for [a, b, c], fromEnd 1 gives c and 3 gives a; a fromEnd of 0, or one larger
        // than the size, is out of range and throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    /**
     * Appends the number and the closing character and returns the whole text.
     */
    public static String appendLast(StringBuilder builder, int value, char last) {
        // Example: a builder holding "w=" with 5 and ')' gives "w=5)"; the builder itself keeps
        // the appended text.
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    /**
     * Appends the three parts to the builder and returns its whole text.
     */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        // Changes the builder that is passed in as well as returning its text, so the builder
        // still holds these parts if it is reused afterwards.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
