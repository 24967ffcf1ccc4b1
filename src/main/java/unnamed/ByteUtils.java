/*
 * Holds one shared zero-length byte array; the class cannot be instantiated.
 */
package unnamed;

/**
 * Shared byte constants.
 */
public final class ByteUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private ByteUtils() {
    }
}
