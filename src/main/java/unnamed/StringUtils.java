/*
 * Static string helpers. Most of them append to the caller's StringBuilder and return its full
 * text; the rest are a logger, a font count, a Future cancel and a pass-through cast. The builder
 * variants change the builder they are given, so calling one twice on the same builder repeats the
 * appended text.
 */
package unnamed;

import android.util.Log;

/**
 * Small string helpers.
 */
public final class StringUtils {
    /**
     * Appends both parts to the builder and returns its whole text.
     */
    public static String join(StringBuilder builder, String first, String second) {
        // Example: a builder holding "ab" with "c" and "d" returns "abcd", and the builder now
        // holds "abcd" too.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Logs the message followed by the value under the tag.
     */
    public static void logValue(String message, String value, String tag) {
        // Example: logValue("size: ", "3", tag) logs "size: 3"; a null value is logged as "null".
        Log.i(tag, message + value);
    }

    public static String concat(String first, String second, String third) {
        // Plain concatenation; a null part appears as "null".
        return first + second + third;
    }

    /**
     * Appends both parts to the builder and returns its whole text (as join does).
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return join(builder, first, second);
    }

    /**
     * A builder holding both parts.
     */
    public static StringBuilder builderOf(String first, String second) {
        // Throws if first is null, since StringBuilder(String) needs a value; a null second is
        // appended as "null".
        return new StringBuilder(first).append(second);
    }

    /**
     * Appends the number and the separator and returns the whole text.
     */
    public static String appendWithSeparator(StringBuilder builder, int value, String separator) {
        // Example: a builder holding "1:" with value 2 and separator ":" returns "1:2:".
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static String formatLong(String prefix, long value) {
        // Example: ("id", 42) gives "id42", with no separator added.
        return prefix + value;
    }

    /**
     * The number of font families in the response.
     */
    public static int fontFamilyCount(FontFamilyResponse response) {
        // Throws if the response, its data or its family list is null.
        return response.getData().getFontFamily().size();
    }

    /**
     * Cancels a pending task of a task queue (a Future, such as the trimmer's thumbnail loading).
     */
    public static void checkTask(Object task) {
        // Anything that is not a Future is ignored. cancel(true) may interrupt a running task, and
        // a task that has already finished is left as it is.
        if (task instanceof java.util.concurrent.Future) {
            ((java.util.concurrent.Future<?>) task).cancel(true);
        }
    }

    /**
     * The value as it is: the picker reads its optional file-choose interceptor extra this way and
     * has no use for it otherwise.
     */
    public static Object castValue(Object value) {
        return value;
    }

    /**
     * Appends the name and the extension to the folder path in the builder and returns the path.
     */
    public static String buildFilePath(StringBuilder builder, String name, String extension) {
        // Example: a builder holding "/x/", name "a" and extension ".png" returns "/x/a.png".
        builder.append(name);
        builder.append(extension);
        return builder.toString();
    }
}
