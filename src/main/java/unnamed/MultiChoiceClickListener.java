package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Copies the row's check state into checkedItems before calling the multi-choice listener, so the
 * array already matches the list when the callback runs.
 */
public final class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    public final DialogController checkListener;
    public final DialogParams dialogController;
    public final ListView listView;

    public MultiChoiceClickListener(DialogParams dialogController, ListView listView, DialogController checkListener) {
        this.dialogController = dialogController;
        this.listView = listView;
        this.checkListener = checkListener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DialogParams alertControllerAlertParams = this.dialogController;
        // A null checkedItems skips the copy, but the callback still fires.
        if (alertControllerAlertParams.checkedItems != null)
            alertControllerAlertParams.checkedItems[position] = this.listView.isItemChecked(position);
        alertControllerAlertParams.multiChoiceListener.onClick(this.checkListener.dialog, position, this.listView.isItemChecked(position));
    }
}
