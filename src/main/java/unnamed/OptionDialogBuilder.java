/*
 * Holds a title, options and a listener, and createDialog turns them into an AlertDialog list.
 * Each option is shown as itself when it is a CharSequence and through String.valueOf otherwise. A
 * pick dismisses the dialog and then passes its index to the listener. The listener is read when
 * an item is picked, so it may be set after createDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * A dialog with a title and a list of options; the picked position goes to listener.
 */
public class OptionDialogBuilder {
    public String title;
    public List options;
    public OptionSelectListener listener;

    public static OptionDialogBuilder newInstance(String title, List options) {
        OptionDialogBuilder builder = new OptionDialogBuilder();
        builder.title = title;
        builder.options = options;
        return builder;
    }

    /** Builds the dialog (not shown yet); null without a context. */
    public Dialog createDialog(Context context) {
        if (context == null) {
            return null;
        }
        // A null options list gives a dialog with only the title; the options ["Red", 3] show as
        // "Red" and "3".
        CharSequence[] items = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            Object o = options.get(i);
            items[i] = o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionSelected(dialog, which);
                    }
                })
                .create();
    }
}
