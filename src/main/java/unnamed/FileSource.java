package unnamed;

/**
 * A source of a file's data.
 */
public interface FileSource {

}
