/*
 * Holds the one charset, UTF-8, used for message strings.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset of message strings.
 */
public final class ProtoCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
