/*
 * Enum with two constants, so ordinal() gives 0 for NONE and 1 for LOTTIE.
 */
package unnamed;

/**
 * How the rate dialog shows its header icon: the plain app icon, or animated (LOTTIE).
 */
public enum RatingIconType {
    NONE, LOTTIE
}
