package unnamed;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
   public final DropDownPopup popup;

   public PopupScrollListener(DropDownPopup popup) {
      this.popup = popup;
   }

   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // On touch scrolling, resize the popup right away.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
         DropDownPopup popup = this.popup;
         // Skipped when the input method mode is INPUT_METHOD_NOT_NEEDED or the popup has no
         // content.
         if (popup.popupWindow.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED && popup.popupWindow.getContentView() != null) {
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
