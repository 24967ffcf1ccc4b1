/*
 * Animation callbacks that show an ActionBarView when an animation starts and, unless it was
 * canceled, clear its visibilityAnim and apply the stored visibility when it ends. canceled is
 * reset on start and set on cancel, so only a cancel during the current run skips the end step.
 * kind only selects how toString renders the object.
 */
package unnamed;

/**
 * A kind 0 instance wraps an ActionBarView as its target. The no-argument constructor gives
 * kind 1 and leaves target unset.
 */
public final class ActionBarAnimationListener implements AnimationListener {
    public boolean canceled;
    public final int kind;
    public Object target;
    /**
     * Passed to ActionBarView.applyVisibility when the animation ends without a cancel.
     */
    public int visibility;

    public ActionBarAnimationListener() {
        this.kind = 1;
    }

    @Override
    public void onAnimationStart() {
        ActionBarView actionBar;
        actionBar = (ActionBarView) target;
        ActionBarView.showView(actionBar);
        canceled = false;
    }

    @Override
    public void onAnimationCancel() {
        canceled = true;
    }

    @Override
    public void onAnimationEnd() {
        ActionBarView actionBar;
        if (canceled)
            return;
        actionBar = (ActionBarView) target;
        actionBar.visibilityAnim = null;
        ActionBarView.applyVisibility(actionBar, visibility);
    }

    @Override
    public String toString() {
        switch (kind){
            case 1:
                // Kind 1 renders canceled, target read as a ScalingMatrix, and visibility under
                // fixed labels.
                return new StringBuilder("PPSExt{transform_8x8_mode_flag=").append(canceled).append(", scalindMatrix=").append((ScalingMatrix) target).append(", second_chroma_qp_index_offset=").append(visibility).append(", pic_scaling_list_present_flag=null}").toString();
            default:
                return super.toString();
        }
    }

    public ActionBarAnimationListener(ActionBarView actionBar) {
        kind = 0;
        target = actionBar;
        canceled = false;
    }
}
