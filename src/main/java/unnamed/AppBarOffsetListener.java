/*
 * Runs the toolbar background's transition forward when the app bar reaches full collapse and
 * backward when it leaves it, for whichever of the two main activities it was built with. The
 * drawable is read from the activity on every offset change, so nothing happens until that
 * activity has set it.
 */
package unnamed;

import android.graphics.drawable.TransitionDrawable;

import com.google.android.material.appbar.AppBarLayout;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Fades the toolbar background of the home and catalog screens in when the app bar is collapsed
 * and out again when it opens.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final Object activity;
    public boolean collapsed = false;

    public AppBarOffsetListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TransitionDrawable background = null;
        if (activity instanceof NEWBusinessCardMainActivity) {
            background = ((NEWBusinessCardMainActivity) activity).toolbarBackground;
        } else if (activity instanceof BusinessCardMainActivity) {
            background = ((BusinessCardMainActivity) activity).toolbarBackground;
        }
        if (background == null) {
            return;
        }
        // Offsets run from 0 when open down to minus the scroll range; with a range of 200, an
        // offset of -200 counts as collapsed and -199 does not.
        boolean nowCollapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        if (nowCollapsed && !collapsed) {
            background.startTransition(300);
        } else if (!nowCollapsed && collapsed) {
            background.reverseTransition(300);
        }
        // Remembered so that a transition starts only when the state changes, not on every offset
        // callback.
        collapsed = nowCollapsed;
    }
}
