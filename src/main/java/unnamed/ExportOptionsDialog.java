package unnamed;

import android.app.AlertDialog;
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
        Bundle args = arguments != null ? arguments : new Bundle();
        Object title = args.getSerializable("title");
        List options = (List) args.getSerializable("stockOptions");
        Object cancelable = args.getSerializable("cancelable");
        CharSequence[] items = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            Object o = options.get(i);
            items[i] = o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title != null ? String.valueOf(title) : null)
                .setItems(items, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onOptionSelected(d, which);
                    }
                })
                .create();
        boolean canCancel = !(cancelable instanceof Boolean) || (Boolean) cancelable;
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return dialog;
    }
}
