package unnamed;

/**
 * A list item listener handed to the design and card lists.
 */
public interface ItemActionListener extends ItemClickListener {

}
