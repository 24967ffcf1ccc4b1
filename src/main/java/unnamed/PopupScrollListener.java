package unnamed;

import android.os.Handler;
import android.widget.AbsListView;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
   public final DropDownPopup popup;

   public PopupScrollListener(DropDownPopup popup) {
      this.popup = popup;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // On touch scrolling, resize the popup right away.
      if (scrollState == 1) {
         DropDownPopup popup = this.popup;
         // Skipped when the input method mode is INPUT_METHOD_NOT_NEEDED (2) or the popup has no
         // content.
         if (popup.popupWindow.getInputMethodMode() != 2 && popup.popupWindow.getContentView() != null) {
            Handler handler = popup.handler;
            ResizePopupRunnable resizeRunnable = popup.resizePopupRunnable;
            // The pending resize is removed first, so it runs only once, right now.
            handler.removeCallbacks(resizeRunnable);
            resizeRunnable.run();
            return;
         }
      }

   }
}
