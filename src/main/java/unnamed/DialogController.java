/*
 * Keeps one dialog reference in a public, mutable field that this class never sets.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Holds the dialog a list belongs to, so list callbacks can report that dialog.
 */
public class DialogController {
    public DialogInterface dialog;
}
