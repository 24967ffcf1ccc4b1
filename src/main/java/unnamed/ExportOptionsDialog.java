/*
 * Builds the export options dialog from its argument bundle. OptionDialogBuilder turns the title
 * and the option list into a Dialog and gets the listener that hears the pick. The cancelable
 * argument then sets both back-button and outside-touch cancelling.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * The export options dialog: a title and a list of choices (arguments "title", "stockOptions",
 * "cancelable"); the picked position goes to listener.
 */
public class ExportOptionsDialog {
    public OptionSelectListener listener;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /** Builds the dialog (not shown yet); null without a context. */
    public Dialog createDialog(Context context) {
        if (context == null) {
            return null;
        }
        // Missing arguments act as an empty bundle: no title and a null option list.
        Bundle args = arguments != null ? arguments : new Bundle();
        Object title = args.getSerializable("title");
        Object cancelable = args.getSerializable("cancelable");
        OptionDialogBuilder builder = OptionDialogBuilder.newInstance(title != null ? String.valueOf(title) : null,
                (List) args.getSerializable("stockOptions"));
        builder.listener = listener;
        Dialog dialog = builder.createDialog(context);
        // Only a stored Boolean false makes the dialog non-cancelable; a missing or non-Boolean
        // value leaves it cancelable.
        boolean canCancel = !(cancelable instanceof Boolean) || (Boolean) cancelable;
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return dialog;
    }
}
