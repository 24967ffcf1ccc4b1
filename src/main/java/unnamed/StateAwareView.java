/*
 * pendingState marks a state change yet to apply; drawableStateChanged only defers to View, so
 * applying it falls to whatever clears the field.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view with a drawable state change waiting to be applied (TaskRunner kind 17 clears it and
 * applies the state).
 */
public abstract class StateAwareView extends View {
    public Object pendingState;

    public StateAwareView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
