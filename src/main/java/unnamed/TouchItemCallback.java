/*
 * Base for a RecyclerView item touch callback. Subclasses supply the movement flags and the move
 * and swipe handling. This class converts direction flags between absolute and layout-relative bit
 * positions, restores a dragged item's elevation and translation when it is released, and works
 * out how far the list auto-scrolls when an item is dragged past its edge. Swiping and long-press
 * dragging are off for LockedTouchCallback instances.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;


public abstract class TouchItemCallback {
   /**
    * Scales the auto-scroll by how long the drag has been scrolling.
    */
   public static final QuinticInterpolator dragViewScrollCapInterpolator;
   /**
    * Scales the auto-scroll by how far the item reaches past the edge.
    */
   public static final QuinticInterpolator dragScrollInterpolator = new QuinticInterpolator(1);
   /**
    * -1 means the maximum per-frame scroll has not been read from resources yet.
    */
   public int cachedMaxScrollSpeed = -1;

   static {
      dragViewScrollCapInterpolator = new QuinticInterpolator(0);
   }

   // Moves the absolute direction bits (mask 0xc0c0c) into their relative positions.
   public static int convertToRelativeDirection(int flags, int layoutDirection) {
      // For example, flags 4 gives 16 when layoutDirection is 0. With any other layoutDirection,
      // flags 4 gives 32 and flags 8 gives 16, so the two bits of each pair swap places.
      int masked = flags & 789516;
      if (masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if (layoutDirection == 0) {
            shifted = masked << 2;
            return result | shifted;
         } else {
            int moved = masked << 1;
            result |= -789517 & moved;
            shifted = (moved & 789516) << 2;
            return result | shifted;
         }
      }
   }

   // Packs both flag sets into the low byte, the swipe flags into the second byte and the drag flags into the third.
   public static int makeFlag(int dragFlags, int swipeFlags) {
      // For example, dragFlags 3 and swipeFlags 12 give 196608 + 3072 + 15 = 199695.
      return dragFlags << 16 | (swipeFlags << 8 | (swipeFlags | dragFlags));
   }

   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      View itemView = viewHolder.itemView;
      // The tag is expected to hold the item's elevation from before the drag; a missing or
      // non-Float tag leaves elevation as it is.
      int elevationTagId = ResourceIds.item_touch_helper_previous_elevation;
      Object tag = itemView.getTag(elevationTagId);
      if (tag instanceof Float) {
         float previousElevation = (Float)tag;
         ViewCompat.setElevation(itemView, previousElevation);
      }

      // Resetting the tag and translation stops a recycled holder from keeping the drag offset.
      itemView.setTag(elevationTagId, null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
   }

   // Moves the relative direction bits (mask 0x303030) back into their absolute positions.
   public int convertToAbsoluteDirection(int flags, int layoutDirection) {
      // Reverses convertToRelativeDirection. When layoutDirection is 0, 16 gives 4; otherwise 32
      // gives 4 and 16 gives 8.
      int masked = flags & 3158064;
      if (masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if (layoutDirection == 0) {
            shifted = masked >> 2;
            return result | shifted;
         } else {
            int moved = masked >> 1;
            result |= -3158065 & moved;
            shifted = (moved & 3158064) >> 2;
            return result | shifted;
         }
      }
   }

   public abstract int getMovementFlags();

   public boolean isItemViewSwipeEnabled() {
      return !(this instanceof LockedTouchCallback);
   }

   public boolean isLongPressDragEnabled() {
      return !(this instanceof LockedTouchCallback);
   }

   public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, long msSinceStartScroll) {
      int maxScroll = this.cachedMaxScrollSpeed;
      int fallback = -1;
      if (maxScroll == -1) {
         // Read once per instance and reused on later calls.
         this.cachedMaxScrollSpeed = recyclerView.getResources().getDimensionPixelSize(ResourceDimens.item_touch_helper_max_drag_scroll_per_frame);
      }

      byte direction = 1;
      maxScroll = this.cachedMaxScrollSpeed;
      int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
      direction *= (int)Math.signum((double)viewSizeOutOfBounds);
      // The overshoot fraction is capped at 1. For example, 30 px past a 100 px view gives 0.3,
      // and 150 px gives 1.
      float fraction = Math.min(1.0F, (float)absOutOfBounds * 1.0F / (float)viewSize);
      int scroll = (int)(dragScrollInterpolator.getInterpolation(fraction) * (float)(maxScroll * direction));
      // The time factor ramps up linearly over the first 2000 ms: it is 0.25 after 500 ms and 1
      // from 2000 ms on.
      if (msSinceStartScroll <= 2000L) {
         fraction = (float)msSinceStartScroll / 2000.0F;
      } else {
         fraction = 1.0F;
      }

      scroll = (int)(dragViewScrollCapInterpolator.getInterpolation(fraction) * (float)scroll);
      // If the product truncates to 0, the result is 1 when viewSizeOutOfBounds is positive and -1
      // otherwise, so the list never stands still.
      if (scroll == 0) {
         if (viewSizeOutOfBounds > 0) {
            fallback = 1;
         }

         scroll = fallback;
      }

      return scroll;
   }

   public abstract void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

   public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      // Drawing is handed to ItemTouchHelper's default UI, which applies the dX and dY offsets to
      // the item view.
      ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
   }

   public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
   }

   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
      View itemView = viewHolder.itemView;
   }

   public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);
}
