package unnamed;

/**
 * Describes how messages of a schema are laid out.
 */
public interface MessageInfoSource {

}
