/*
 * RecyclerView holder whose option view the adapter assigns.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the file list that stands for an option.
 */
public class OptionHolder extends RecyclerView.ViewHolder {
    public View option;

    public OptionHolder(View itemView) {
        super(itemView);
    }
}
