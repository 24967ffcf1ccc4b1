package unnamed;

/**
 * The outcome of a load, handed to a LoadListener.
 */
public class LoadResult {
}
