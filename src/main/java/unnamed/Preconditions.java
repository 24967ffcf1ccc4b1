/*
 * Null check for arguments that returns the checked value, so the check can wrap an argument
 * inline.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class Preconditions {

    /** Returns value; a null value throws NullPointerException with the message. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
