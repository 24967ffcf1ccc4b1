/*
 * Its only state is the owning TagListFragment, set from outside.
 */
package unnamed;

/**
 * The load-more listener of a tag list (MultiTaskRunnable kind 9 works on its owner).
 */
public class TagLoadMoreListener {
    public TagListFragment owner;
}
