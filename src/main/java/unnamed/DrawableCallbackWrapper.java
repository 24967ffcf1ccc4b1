/*
 * Forwards drawable callbacks in one of two modes. Mode 0 redirects invalidation and scheduling to
 * the owning ContainerDrawable, which passes them on to its own callback. Mode 1 passes scheduling
 * to a wrapped callback held in delegate and ignores invalidation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {
   // 0 forwards to the owning drawable, 1 forwards to a wrapped callback.
   public final int mode;
   /**
    * Holds the ContainerDrawable in mode 0 or a Drawable.Callback in mode 1. In mode 1 it starts
    * as null, and scheduling calls are dropped while it stays null.
    */
   public Object delegate;

   public DrawableCallbackWrapper() {
      this.mode = 1;
   }

   public DrawableCallbackWrapper(ContainerDrawable drawable) {
      this.mode = 0;
      this.delegate = drawable;
   }

   private final void onDrawableChanged(Drawable drawable) {
   }

   public final void invalidateDrawable(Drawable drawable) {
      switch(this.mode) {
      case 0:
         ((ContainerDrawable)this.delegate).invalidateSelf();
         return;
      default:
         return;
      }
   }

   public final void scheduleDrawable(Drawable drawable, Runnable what, long when) {
      switch(this.mode) {
      case 0:
         ((ContainerDrawable)this.delegate).scheduleSelf(what, when);
         return;
      default:
         Drawable.Callback callback = (Drawable.Callback)this.delegate;
         if (callback != null) {
            callback.scheduleDrawable(drawable, what, when);
         }

      }
   }

   public final void unscheduleDrawable(Drawable drawable, Runnable what) {
      switch(this.mode) {
      case 0:
         ((ContainerDrawable)this.delegate).unscheduleSelf(what);
         return;
      default:
         Drawable.Callback callback = (Drawable.Callback)this.delegate;
         if (callback != null) {
            callback.unscheduleDrawable(drawable, what);
         }

      }
   }
}
