package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the sticker list.
 */
public class StickerHolder extends RecyclerView.ViewHolder {
    public StickerHolder(View itemView) {
        super(itemView);
    }
}
