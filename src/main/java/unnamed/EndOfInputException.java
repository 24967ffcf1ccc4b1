/*
 * A checked IOException with a fixed message; callers may catch it as any IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown when a reader runs out of bytes.
 */
public class EndOfInputException extends IOException {
    public EndOfInputException() {
        super("Unexpectedly reached end of a file");
    }
}
