/*
 * Holder of the quote list's fragment, which is typed only as Object.
 */
package unnamed;

/**
 * The quote list; its fragment returns the chosen quote.
 */
public class QuoteAdapter {
    public Object fragment;
}
