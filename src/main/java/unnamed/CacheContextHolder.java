/*
 * Stores the context untyped; getNetworkCacheDir casts it to Context.
 */
package unnamed;

/**
 * Holds the context whose cache directory the network cache uses.
 */
public class CacheContextHolder {
    public Object context;
}
