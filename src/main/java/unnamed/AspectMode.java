/*
 * Has one constant only, so any AspectMode value is either PRESERVE_ASPECT_FIT or null.
 */
package unnamed;

/**
 * How an export fits the video into its frame; PRESERVE_ASPECT_FIT keeps the whole picture at
 * its own aspect ratio.
 */
public enum AspectMode {
    PRESERVE_ASPECT_FIT
}
