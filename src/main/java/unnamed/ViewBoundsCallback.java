/*
 * Gives child views by index, each child's start and end, and the parent's end.
 */
package unnamed;

import android.view.View;

public interface ViewBoundsCallback {

    int getChildStart(View view);

    int getChildEnd(View view);

    int getParentEnd();

    int getChildCount();

    View getChildAt(int index);
}
