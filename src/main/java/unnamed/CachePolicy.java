package unnamed;

/**
 * The cache directives of an HttpRequest.
 */
public class CachePolicy {
}
