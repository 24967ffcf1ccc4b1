/*
 * Subclasses define what completing their effect means; the base holds no state.
 */
package unnamed;

/**
 * An effect of a fragment transition (animation or transition) that TaskRunner kind 23 marks as
 * complete.
 */
public abstract class SpecialEffectsInfo {
    public abstract void completeSpecialEffect();
}
