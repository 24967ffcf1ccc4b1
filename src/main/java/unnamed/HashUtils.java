/*
 * One step of a hash code built field by field; int overflow wraps silently.
 */
package unnamed;

/**
 * Steps of a hash code built field by field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the text's hash to hash, then multiplies by multiplier: (hash + text.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, String text) {
        // Example: hash 1, multiplier 31 and "a" (hashCode 97) give (1 + 97) * 31 = 3038. A null
        // text throws NullPointerException.
        return (hash + text.hashCode()) * multiplier;
    }
}
