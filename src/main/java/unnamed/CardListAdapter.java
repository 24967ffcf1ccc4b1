/*
 * Holds only the listener that card taps are reported to.
 */
package unnamed;

/**
 * The card list; reports the tapped card.
 */
public class CardListAdapter {
    public CardClickListener listener;
}
