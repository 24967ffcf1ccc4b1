/*
 * Five constants, one per interstitial slot, whose ordinals follow declaration order.
 */
package unnamed;

/**
 * The interstitial slots: each has its own ad unit id and its own loaded ad.
 */
public enum AdPlacement {
    SAVE,
    INSIDE_EDITOR,
    CARD_CLICK,
    INTERSTITIAL_4,
    INTERSTITIAL_5
}
