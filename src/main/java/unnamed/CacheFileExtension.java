/*
 * Each constant carries its dot-prefixed extension; tempExtension prefixes ".temp", so ZIP gives
 * ".temp.zip".
 */
package unnamed;

/**
 * The kinds of file kept in the network cache, with their extensions.
 */
public enum CacheFileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    CacheFileExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The extension of a file still being written.
     */
    public String tempExtension() {
        return ".temp" + extension;
    }
}
