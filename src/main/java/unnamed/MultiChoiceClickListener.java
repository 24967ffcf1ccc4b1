/*
 * Click handler for a multi-choice dialog list. On each tap it reads the row's new checked state
 * from the ListView and reports it with the position and the controller's dialog to
 * dialogParams.multiChoiceListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    public final DialogController dialogController;
    public final DialogParams dialogParams;
    public final ListView listView;

    public MultiChoiceClickListener(DialogParams dialogParams, ListView listView, DialogController dialogController) {
        this.dialogParams = dialogParams;
        this.listView = listView;
        this.dialogController = dialogController;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The checked-items array is updated only when one was supplied, so it keeps matching the
        // list.
        if (this.dialogParams.checkedItems != null)
            this.dialogParams.checkedItems[position] = this.listView.isItemChecked(position);
        this.dialogParams.multiChoiceListener.onClick(this.dialogController.dialog, position, this.listView.isItemChecked(position));
    }
}
