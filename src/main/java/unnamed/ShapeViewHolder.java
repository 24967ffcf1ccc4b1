/*
 * Holds a shape-list row's views; the constructor leaves shapeImage and borderView null, so
 * whoever binds the row must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the shape list: the shape's image and the border that marks the selected shape.
 */
public class ShapeViewHolder extends RecyclerView.ViewHolder {
    public ImageView shapeImage;
    public View borderView;

    public ShapeViewHolder(View itemView) {
        super(itemView);
    }
}
