/*
 * Implements ToolsItemListener by passing clicks and selections, with their blog id and tag name,
 * on to a LearnToolsFragment when kind is 19; any other kind ignores both events.
 */
package unnamed;

/**
 * Forwards the learn tools items' events to their fragment (kind 19: LearnToolsFragment).
 */
public final class FragmentCallback implements ToolsItemListener {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onToolsItemClick(int blogId, String tagName) {
        // The cast happens only for kind 19, so a target of another kind is never cast.
        if (kind == 19) ((LearnToolsFragment) target).onToolsItemClick(blogId, tagName);
    }

    @Override
    public void onToolsItemSelected(int blogId, String tagName) {
        if (kind == 19) ((LearnToolsFragment) target).onToolsItemSelected(blogId, tagName);
    }
}
