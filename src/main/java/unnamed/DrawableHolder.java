/*
 * Adds one abstract refresh(boolean) to Drawable; each subclass decides what force changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose content is rebuilt on request (TaskRunner kind 16 refreshes and redraws it).
 */
public abstract class DrawableHolder extends Drawable {
    public abstract void refresh(boolean force);
}
