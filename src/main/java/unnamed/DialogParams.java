/*
 * Plain holder of two public fields; nothing here ties the checked array's length to a row count
 * or sets the listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The settings of a multi-choice list dialog: which rows are checked and who hears a row change.
 */
public class DialogParams {
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
}
