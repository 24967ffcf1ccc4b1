/*
 * One-method callback asking for a given page to be appended.
 */
package unnamed;

/**
 * Hears a request to append the next page of a list.
 */
public interface PageAppendListener {
    void onPageAppendClick(int page);
}
