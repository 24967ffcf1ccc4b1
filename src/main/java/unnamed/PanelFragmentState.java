/*
 * Mutable record of a panel fragment's state: its related panel parts, views, saved Bundle, ids,
 * back stack index and flags. Callers read and write the public fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Plain holder of state fields, with no behavior of its own.
 */
public final class PanelFragmentState {
   public PanelPresenter child;
   public PanelLayout parent;
   public PanelContext inner;
   public View animatingView;
   public PanelMenu host;
   public Bundle savedState;
   public View view;
   public int fragmentId;
   public int state;
   public int containerId;
   public int backStackIndex;
   public boolean removing;
   public boolean hidden;
   public boolean inLayout;
   public boolean added;
   public boolean detached;
}
