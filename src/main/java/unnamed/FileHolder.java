/*
 * The RecyclerView row holder of the file list; it keeps only the row view.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the file list.
 */
public class FileHolder extends RecyclerView.ViewHolder {
    public FileHolder(View itemView) {
        super(itemView);
    }
}
