/*
 * Implements MessageInfoSource and carries only an int kind; DEFAULT is one shared instance of
 * kind 0, created when the class loads.
 */
package unnamed;

/**
 * A source of message descriptions; DEFAULT is the one for generated messages.
 */
public class GeneratedInfoSource implements MessageInfoSource {
    public static final GeneratedInfoSource DEFAULT = new GeneratedInfoSource(0);

    public final int kind;

    public GeneratedInfoSource(int kind) {
        this.kind = kind;
    }
}
