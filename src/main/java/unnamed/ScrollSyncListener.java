/*
 * On every scroll of the list, passes the list, anchorView and targetView to ScrollIndicatorHelper
 * so the scroll indicators are refreshed. Scroll state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
   public final View anchorView;
   public final View targetView;

   public ScrollSyncListener(View anchorView, View targetView) {
      this.anchorView = anchorView;
      this.targetView = targetView;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      ScrollIndicatorHelper.updateIndicators(view, this.anchorView, this.targetView);
   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}
