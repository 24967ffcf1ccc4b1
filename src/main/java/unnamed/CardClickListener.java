/*
 * Interface with a single callback for a tap on a card.
 */
package unnamed;

/**
 * Hears a tap on a card.
 */
public interface CardClickListener {
    void onCardClick();
}
