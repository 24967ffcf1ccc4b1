/*
 * Adapts RecyclerView's OrientationHelper to LayoutAxisHelper. Each override forwards to a helper
 * made for the layout manager and axis, so callers measure starts, sizes and space along one axis
 * without checking which one it is.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LayoutAxisHelper for the horizontal (0) or vertical (1) axis, measured by RecyclerView's
 * OrientationHelper.
 */
public class OrientedAxisHelper extends LayoutAxisHelper {
    private final OrientationHelper helper;

    public OrientedAxisHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        // The axis is fixed at construction; a value other than 0 or 1 makes
        // createOrientationHelper throw.
        this.helper = OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        // The view's size along the axis, including its decorations and margins.
        return helper.getDecoratedMeasurement(view);
    }

    @Override
    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    @Override
    public int getTotalSpace() {
        return helper.getTotalSpace();
    }
}
