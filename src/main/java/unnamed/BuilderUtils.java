package unnamed;

/**
 * Builds strings from a StringBuilder.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
