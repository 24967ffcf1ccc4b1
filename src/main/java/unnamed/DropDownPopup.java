/*
 * Bundles a popup, a handler and a resize step in public fields, none of them set by this class.
 */
package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A drop-down list in a popup window, the handler its steps run on and the step that resizes the
 * popup (see PopupScrollListener).
 */
public class DropDownPopup {
    public PopupWindow popupWindow;
    public Handler handler;
    public ResizePopupRunnable resizePopupRunnable;
}
