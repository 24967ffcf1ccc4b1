/*
 * Joins BaseItemListener and ItemActionListener into one type that implementers satisfy together.
 */
package unnamed;

public interface ItemListener extends BaseItemListener, ItemActionListener {
}
