package unnamed;

/**
 * String helpers.
 */
public final class StringUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
