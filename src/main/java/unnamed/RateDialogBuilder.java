/*
 * Holder of options that callers fill in and RateDialogPresenter reads; by default the dialog can
 * be cancelled, shows Later and Never, is not forced, and has an empty name and store link.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Options of the rate dialog (RateDialogPresenter): icon, app name, store link, whether it can be
 * cancelled, whether it shows even when already answered (forceShow), the Later / Never buttons,
 * and the listener of the rating.
 */
public class RateDialogBuilder {
    public final Context context;
    public Drawable appIcon;
    public String appName = "";
    /**
     * If this is left empty, a failed review request opens no store page.
     */
    public String playStoreUrl = "";
    public boolean cancelable = true;
    public boolean forceShow = false;
    public boolean showLaterButton = true;
    public boolean showNeverButton = true;
    public RateListener listener;

    public RateDialogBuilder(Context context) {
        this.context = context;
    }
}
