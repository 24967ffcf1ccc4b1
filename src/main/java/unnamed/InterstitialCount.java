/*
 * Five ordered constants from ONE to FIVE; each constant's ordinal is one less than the count it
 * names.
 */
package unnamed;

/**
 * How many interstitial slots the app prepares at start-up (editor, save, card click, 4, 5).
 */
public enum InterstitialCount {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
