/*
 * Holds one font callback object.
 */
package unnamed;

/**
 * Holds the font callback that MultiTaskRunnable kind 0 tells of a failed font load.
 */
public class FontCallbackHolder {
    public Object callback;
}
