package unnamed;

/**
 * Resizes a DropDownPopup to fit its list.
 */
public abstract class ResizePopupRunnable implements Runnable {
}
