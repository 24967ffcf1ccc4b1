/*
 * Keeps an ordered list of stickers, drawn from first to last so later ones are on top, and turns
 * touches into selecting, dragging, scaling and turning them. Sticker matrices are in design
 * units. dispatchDraw scales the canvas by getDesignScale, and touch points are divided by the
 * same factor before hit tests and moves. Each gesture saves the touched sticker's matrix in
 * downMatrix, and every move rebuilds from it, so steps do not accumulate. handlingSticker is the
 * single sticker that edits, handles and the border apply to.
 */
package com.ui.view.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.GifSticker;
import unnamed.ImageStickerJson;
import unnamed.OnStickerOperationListener;
import unnamed.StickerIcon;
import unnamed.StickerItem;
import unnamed.StickerJson;
import unnamed.TextSticker;

/**
 * A layer of stickers over the card. Sticker matrices are in design units (the template's width
 * and height given to setCanvasSize); the view draws them scaled to its own size. A touch selects
 * the top sticker under the finger and drags it; the handles (StickerIcon) of the selected sticker
 * remove, rotate or scale it; two fingers scale and rotate it. Nothing moves while locked.
 */
public class StickerView extends FrameLayout {
    /**
     * What ACTION_MOVE does with the pointer; set at the start of each gesture and reset on
     * release.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;
    private static final int MODE_TWO_FINGER = 3;

    /**
     * Drawing order and hit-test order: index 0 is the bottom layer.
     */
    public final List<StickerItem> stickers = new ArrayList<>();
    /**
     * The sticker that edits and handles act on, or null. dispatchDraw draws its frame only while
     * it is still in the list.
     */
    public StickerItem handlingSticker;
    public OnStickerOperationListener stickerOperationListener;
    public boolean showIcons = true;
    public boolean showBorder = true;
    /**
     * Copied into each sticker added afterwards, so it must be set before adding.
     */
    public int stickerType;
    /**
     * Design size; addStickerAtPosition overwrites it with any positive size it is given.
     */
    public float designWidth;
    public float designHeight;

    private final List<StickerIcon> icons = new ArrayList<>();
    /**
     * Each sticker's matrix as it was added, keyed by identity, for resetCurrentSticker. These are
     * copies, so later edits do not change them.
     */
    private final Map<StickerItem, Matrix> initialMatrices = new IdentityHashMap<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean locked;
    private int mode = MODE_NONE;
    private StickerIcon currentIcon;
    /**
     * Matrix of the touched sticker at the start of the gesture; each move starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Down position in view pixels.
     */
    private float downX;
    private float downY;
    /**
     * Finger spacing and angle when the second finger went down.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * Set once the finger strays more than 4 view pixels from the down point; on release it tells
     * a click from a drag.
     */
    private boolean moved;
    /** The id and layer of the sticker last removed by id, for a rebuild that adds it back. */
    private int removedId;
    /**
     * -1 means no layer is held; addSticker uses the layer at most once and then clears it.
     */
    private int removedIndex = -1;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** The design size the sticker coordinates refer to. */
    public void setCanvasSize(float width, float height) {
        designWidth = width;
        designHeight = height;
        invalidate();
    }

    /** View pixels per design unit. */
    public float getDesignScale() {
        // Falls back to 1 before layout or before a design width is set, so design units equal
        // view pixels then. Example: a view 540 wide with a design width of 1080 gives 0.5.
        if (designWidth <= 0f || getWidth() <= 0) {
            return 1f;
        }
        return getWidth() / designWidth;
    }

    public void setStickerType(int type) {
        stickerType = type;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Keeps its own copy of the list; null simply clears the handles.
     */
    public void setIcons(List<StickerIcon> newIcons) {
        icons.clear();
        if (newIcons != null) {
            icons.addAll(newIcons);
        }
    }

    /** Sizes the handles for the screen density. */
    public void initIcons() {
        // 15 dp in pixels, so 45 at density 3.
        float radius = 15f * getResources().getDisplayMetrics().density;
        for (StickerIcon icon : icons) {
            icon.radius = radius;
        }
    }

    public void invalidateStickers() {
        invalidate();
    }

    // ---------------------------------------------------------------- adding and finding

    /**
     * Adds a sticker with its top-left corner at (x, y) and the given angle, all in design units
     * of a canvas of width x height; the last flag tells whether the drawable came from the app's
     * assets (its size is taken from the sticker either way). The new sticker becomes current.
     */
    public void addStickerAtPosition(StickerItem sticker, int id, float x, float y, float width, float height, float density, double angle, boolean fromAsset) {
        addStickerAtPosition(sticker, id, x, y, width, height, density, angle, fromAsset, null);
    }

    /**
     * As above, but a sticker rebuilt from a saved row that keeps its matrix (values whose last
     * entry, 1 in any set matrix, is not 0; an unset row has all zeros) takes that matrix, so its
     * zoom and mirror come back as well as its place and angle.
     */
    public void addStickerAtPosition(StickerItem sticker, int id, float x, float y, float width, float height, float density, double angle, boolean fromAsset, float[] values) {
        if (sticker == null) {
            return;
        }
        // A positive size replaces the design size for the whole view, not only for this sticker.
        if (width > 0f && height > 0f) {
            designWidth = width;
            designHeight = height;
        }
        Matrix m = new Matrix();
        // A null array or one with fewer than nine values falls back to position and angle.
        if (values != null && values.length >= 9 && values[Matrix.MPERSP_2] != 0f) {
            m.setValues(values);
        } else {
            // Translates first, then turns about the placed sticker's centre: a 100x50 sticker at
            // (10, 20) turns about (60, 45).
            m.postTranslate(x, y);
            m.postRotate((float) angle, x + sticker.getWidth() / 2f, y + sticker.getHeight() / 2f);
        }
        sticker.setMatrix(m);
        addSticker(sticker, id);
    }

    /** Adds a text sticker with its top-left corner at (x, y), in design units, and an angle. */
    public void addTextSticker(TextSticker sticker, int id, float x, float y, float width, float height, double angle) {
        addStickerAtPosition(sticker, id, x, y, width, height, 1f, angle, false);
    }

    /**
     * Adds a sticker keeping the matrix it already has; it becomes current. A sticker rebuilt under
     * the id last removed by id goes back to that layer, others go on top.
     */
    public void addSticker(StickerItem sticker, int id) {
        if (sticker == null) {
            return;
        }
        sticker.id = id;
        sticker.type = stickerType;
        // Example: the sticker with id 7 was removed from index 2 of 5, leaving 4, so re-adding id
        // 7 inserts it at 2. Any other id, or an index past the end, adds the sticker on top.
        stickers.add(id == removedId && removedIndex >= 0 && removedIndex <= stickers.size() ? removedIndex : stickers.size(), sticker);
        // Cleared after every add, so the saved layer holds only for the very next add.
        removedIndex = -1;
        initialMatrices.put(sticker, new Matrix(sticker.matrix));
        handlingSticker = sticker;
        if (stickerOperationListener != null) {
            stickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Removes every sticker of the layer. */
    public void removeAllStickers() {
        stickers.clear();
        initialMatrices.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * Linear search in layer order; if ids repeat, the lowest layer with that id is returned.
     */
    public StickerItem getStickerById(int id) {
        for (StickerItem s : stickers) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public void removeSticker(int id) {
        StickerItem s = getStickerById(id);
        if (s != null) {
            removedId = id;
            // Remembers the layer before removal, so a rebuild under the same id returns to it.
            removedIndex = stickers.indexOf(s);
            // Removal by id is not reported to the listener.
            remove(s, false);
        }
    }

    /** notify: a removal by the user (the remove handle) is told to the listener; a rebuild is not. */
    private void remove(StickerItem s, boolean notify) {
        stickers.remove(s);
        initialMatrices.remove(s);
        if (handlingSticker == s) {
            handlingSticker = null;
        }
        if (notify && stickerOperationListener != null) {
            stickerOperationListener.onStickerDeleted(s);
        }
        invalidate();
    }

    /** Removes the current sticker. */
    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            remove(handlingSticker, true);
        }
    }

    public void setCurrentSticker(int id) {
        StickerItem s = getStickerById(id);
        if (s != null) {
            handlingSticker = s;
            invalidate();
        }
    }

    public StickerItem getCurrentSticker() {
        return handlingSticker;
    }

    public List<StickerItem> getAllSticker() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Swaps the layers at two positions of the drawing order. */
    public void swapLayers(int from, int to) {
        // Positions out of range are ignored.
        if (from >= 0 && to >= 0 && from < stickers.size() && to < stickers.size()) {
            Collections.swap(stickers, from, to);
            invalidate();
        }
    }

    // ---------------------------------------------------------------- selection and handles

    public void clearSelection() {
        clearSelection(true);
    }

    /** Deselects the current sticker; redraws when asked. */
    public void clearSelection(boolean redraw) {
        handlingSticker = null;
        if (redraw) {
            invalidate();
        }
    }

    /** Hides or shows the border and handles of the current sticker. */
    public void setHandlesHidden(boolean hidden) {
        // Hiding also stops handle hit tests, because findIcon checks showIcons.
        showIcons = !hidden;
        showBorder = !hidden;
        invalidate();
    }

    // ---------------------------------------------------------------- edits of the current sticker

    private PointF center(StickerItem s) {
        // Centre of the sticker after its matrix, in design units; the edits below pivot there.
        return s.getMappedCenter();
    }

    public void flipHorizontally() {
        StickerItem s = handlingSticker;
        if (s != null) {
            PointF c = center(s);
            // Mirrors about the current centre, so the sticker stays in place; the flag toggles
            // together with the matrix.
            s.matrix.postScale(-1f, 1f, c.x, c.y);
            s.flippedHorizontally = !s.flippedHorizontally;
            if (stickerOperationListener != null) {
                stickerOperationListener.onStickerFlipped(s);
            }
            invalidate();
        }
    }

    public void flipVertically() {
        StickerItem s = handlingSticker;
        if (s != null) {
            PointF c = center(s);
            s.matrix.postScale(1f, -1f, c.x, c.y);
            s.flippedVertically = !s.flippedVertically;
            if (stickerOperationListener != null) {
                stickerOperationListener.onStickerFlipped(s);
            }
            invalidate();
        }
    }

    /** Turns the current sticker 90 degrees to the left about its centre. */
    public void rotateLeft() {
        StickerItem s = handlingSticker;
        if (s != null) {
            PointF c = center(s);
            // In Android's y-down coordinates, -90 degrees turns counter-clockwise on screen.
            s.matrix.postRotate(-90f, c.x, c.y);
            invalidate();
        }
    }

    /** Scales the current sticker by a factor about its centre. */
    public void scale(float factor) {
        StickerItem s = handlingSticker;
        // Factors of zero or less are ignored, so this never collapses or mirrors the sticker.
        if (s != null && factor > 0f) {
            PointF c = center(s);
            s.matrix.postScale(factor, factor, c.x, c.y);
            invalidate();
        }
    }

    /** Removes rotation, scale and flips of the current sticker, keeping its centre. */
    public void resetTransform() {
        StickerItem s = handlingSticker;
        if (s != null) {
            PointF c = center(s);
            Matrix m = new Matrix();
            // Places the top-left corner so the unturned sticker's centre lands on the old centre:
            // a 100x50 sticker centred at (200, 100) goes to (150, 75).
            m.postTranslate(c.x - s.getWidth() / 2f, c.y - s.getHeight() / 2f);
            s.setMatrix(m);
            s.flippedHorizontally = false;
            s.flippedVertically = false;
            invalidate();
        }
    }

    /** Puts the current sticker back where and how it was added. */
    public void resetCurrentSticker() {
        StickerItem s = handlingSticker;
        if (s != null) {
            Matrix m = initialMatrices.get(s);
            // A sticker without a saved matrix keeps its current one, but its flip flags are still
            // cleared.
            if (m != null) {
                s.setMatrix(m);
            }
            s.flippedHorizontally = false;
            s.flippedVertically = false;
            invalidate();
        }
    }

    public void setStickerVisible(boolean visible) {
        StickerItem s = handlingSticker;
        if (s != null) {
            s.visible = visible;
            invalidate();
        }
    }

    /** Adds a copy of the current sticker, a little offset, with the next free id. */
    public void duplicateCurrentSticker() {
        StickerItem s = handlingSticker;
        if (s != null) {
            StickerItem copy = s.copy();
            // 20 design units to the right and down.
            copy.matrix.postTranslate(20f, 20f);
            // The new id is one more than the largest in use: ids 3, 8 and 5 give 9.
            int id = 0;
            for (StickerItem item : stickers) {
                id = Math.max(id, item.id);
            }
            // addSticker makes the copy current and puts it on top, unless its id equals the last
            // id removed by id.
            addSticker(copy, id + 1);
        }
    }

    /** Applies a colour to a sticker. */
    public void setStickerColor(int color, StickerItem sticker) {
        if (sticker != null) {
            sticker.setColor(color);
            // Text stickers also get their text colour set.
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).setTextColor(color);
            }
            invalidate();
        }
    }

    /** Shakes the current sticker sideways a few times. */
    public void shakeCurrentSticker() {
        final StickerItem s = handlingSticker;
        if (s == null) {
            return;
        }
        // Each frame offsets the starting matrix rather than the previous frame, so the sticker
        // ends exactly where it began.
        final Matrix start = new Matrix(s.matrix);
        // Offsets in design units, swinging by 15, 10 and 5 to each side over 600 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 15f, -15f, 10f, -10f, 5f, -5f, 0f);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            Matrix m = new Matrix(start);
            m.postTranslate((Float) a.getAnimatedValue(), 0f);
            s.setMatrix(m);
            invalidate();
        });
        animator.start();
    }

    /** Drops every sticker and the listener. */
    public void release() {
        removeAllStickers();
        stickerOperationListener = null;
    }

    // ---------------------------------------------------------------- to JSON

    private float[] values(StickerItem s) {
        // The nine matrix values in Matrix.getValues order; addStickerAtPosition can take these
        // back.
        float[] v = new float[9];
        s.matrix.getValues(v);
        return v;
    }

    /** The sticker as a StickerJson (place, size, angle, matrix, colour, flags). */
    public StickerJson toStickerJson(StickerItem s) {
        StickerJson json = new StickerJson();
        json.setId(s.id);
        float[] pos = s.getPosition();
        json.setXPos(pos[0]);
        json.setYPos(pos[1]);
        json.setWidth((float) s.getWidth());
        json.setHeight((float) s.getHeight());
        json.setAngle(s.getRotationAngle(s.matrix));
        json.setValues(values(s));
        json.setStickerImage(s.stickerImage);
        // An empty string when no colour was applied or when the colour is NO_COLOR.
        json.setColor(s.colorApplied && s.color != StickerItem.NO_COLOR ? AppUtils.colorToHex(s.color) : "");
        json.setStickerColorChange(s.colorChange);
        json.setStickerLock(s.locked);
        json.setStickerVisible(s.visible);
        // Only GIF stickers carry an opacity, rounded from its float value; all others are stored
        // as 100.
        json.setOpacity(s instanceof GifSticker ? Math.round(((GifSticker) s).opacity) : 100);
        json.setDrawable(s.getDrawable());
        return json;
    }

    /** The sticker as an ImageStickerJson (place, size, angle, matrix, image, opacity). */
    public ImageStickerJson toImageStickerJson(StickerItem s) {
        ImageStickerJson json = new ImageStickerJson();
        json.setId(s.id);
        float[] pos = s.getPosition();
        json.setXPos(pos[0]);
        json.setYPos(pos[1]);
        json.setWidth((float) s.getWidth());
        json.setHeight((float) s.getHeight());
        json.setAngle(s.getRotationAngle(s.matrix));
        json.setValues(values(s));
        json.setImageStickerImage(s.stickerImage);
        json.setOpacity(s instanceof GifSticker ? Math.round(((GifSticker) s).opacity) : 100);
        json.setDrawable(s.getDrawable());
        return json;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Child views draw first, so stickers appear over them.
        super.dispatchDraw(canvas);
        float f = getDesignScale();
        canvas.save();
        // The scale applies only to the sticker pass. The restore before the frame keeps the
        // border and handles in view pixels, at the same on-screen size whatever the scale.
        canvas.scale(f, f);
        for (StickerItem s : stickers) {
            s.draw(canvas);
        }
        canvas.restore();
        StickerItem s = handlingSticker;
        // No frame while locked, or when the current sticker is no longer in the list.
        if (s != null && !locked && stickers.contains(s)) {
            // The corner coordinates are brought from design units to view pixels to match the
            // restored canvas.
            float[] c = s.getMappedCorners();
            for (int i = 0; i < c.length; i++) {
                c[i] *= f;
            }
            if (showBorder) {
                canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
                canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
                canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
                canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            }
            if (showIcons) {
                for (StickerIcon icon : icons) {
                    // Each handle sits on the corner its position picks: position p reads c[2p]
                    // and c[2p+1].
                    int p = icon.position;
                    icon.draw(canvas, c[p * 2], c[p * 2 + 1]);
                }
            }
        }
    }

    // ---------------------------------------------------------------- touch

    private StickerItem findTopSticker(float x, float y) {
        // Searches from the top layer down, so where stickers overlap the topmost visible one
        // wins. x and y are in design units.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem s = stickers.get(i);
            if (s.visible && s.contains(x, y)) {
                return s;
            }
        }
        return null;
    }

    private StickerIcon findIcon(float viewX, float viewY) {
        // Handles are tested only while a sticker is current and handles are shown; the points are
        // in view pixels, like the handles' drawing.
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.contains(viewX, viewY)) {
                return icon;
            }
        }
        return null;
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float rotation(MotionEvent e) {
        // Angle in degrees of the line between the first two pointers; only differences between
        // angles are used.
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    /** Scales and turns the current sticker about its centre so that its corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        StickerItem s = handlingSticker;
        if (s == null) {
            return;
        }
        float f = getDesignScale();
        float x = event.getX() / f;
        float y = event.getY() / f;
        // Starts again from the matrix at touch down, so the result depends only on where the
        // finger is now.
        s.setMatrix(downMatrix);
        PointF c = center(s);
        // Scale is the ratio of the finger-to-centre distances, so moving from 50 to 75 design
        // units scales by 1.5. The turn is the change in that line's angle.
        float downDist = (float) Math.hypot(downX / f - c.x, downY / f - c.y);
        float nowDist = (float) Math.hypot(x - c.x, y - c.y);
        float downAngle = (float) Math.toDegrees(Math.atan2(downY / f - c.y, downX / f - c.x));
        float nowAngle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        // A down point exactly on the centre gives no scale, which avoids dividing by zero.
        if (downDist > 0f) {
            s.matrix.postScale(nowDist / downDist, nowDist / downDist, c.x, c.y);
        }
        s.matrix.postRotate(nowAngle - downAngle, c.x, c.y);
        invalidate();
    }

    /** Turns the current sticker about its centre following the finger. */
    public void rotateCurrentSticker(MotionEvent event) {
        StickerItem s = handlingSticker;
        if (s == null) {
            return;
        }
        float f = getDesignScale();
        s.setMatrix(downMatrix);
        PointF c = center(s);
        float downAngle = (float) Math.toDegrees(Math.atan2(downY / f - c.y, downX / f - c.x));
        float nowAngle = (float) Math.toDegrees(Math.atan2(event.getY() / f - c.y, event.getX() / f - c.x));
        s.matrix.postRotate(nowAngle - downAngle, c.x, c.y);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, touches go to the default FrameLayout handling and no sticker changes.
        if (locked) {
            return super.onTouchEvent(event);
        }
        float f = getDesignScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Handles are checked before stickers, so a handle lying over another sticker
                // still acts on the current one.
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    // findIcon finds a handle only while a sticker is current, so handlingSticker
                    // is set here.
                    downMatrix.set(handlingSticker.matrix);
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionDown(this, event);
                    }
                } else {
                    StickerItem s = findTopSticker(downX / f, downY / f);
                    // Touching empty space deselects. Returning false from a down event means the
                    // rest of the gesture is not delivered here.
                    handlingSticker = s;
                    if (s == null) {
                        mode = MODE_NONE;
                        invalidate();
                        return false;
                    }
                    mode = MODE_DRAG;
                    downMatrix.set(s.matrix);
                    if (stickerOperationListener != null) {
                        stickerOperationListener.onStickerTouchedDown(s);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to scaling and turning, measured from the matrix at
                // this moment, so any drag so far is kept.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    mode = MODE_TWO_FINGER;
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    downMatrix.set(handlingSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                StickerItem s = handlingSticker;
                // A sticker with its own lock flag ignores moves, though it can still be selected.
                if (s == null || s.locked) {
                    return true;
                }
                // 4 view pixels of slack, so a slightly unsteady tap still counts as a click.
                if (Math.abs(event.getX() - downX) > 4f || Math.abs(event.getY() - downY) > 4f) {
                    moved = true;
                }
                if (mode == MODE_DRAG) {
                    s.setMatrix(downMatrix);
                    // The finger's offset from the down point is divided by the design scale, so
                    // 40 view pixels at scale 0.5 move the sticker 80 design units.
                    s.matrix.postTranslate((event.getX() - downX) / f, (event.getY() - downY) / f);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (mode == MODE_TWO_FINGER && event.getPointerCount() >= 2 && oldDistance > 0f) {
                    PointF c = center(s);
                    s.setMatrix(downMatrix);
                    float k = distance(event) / oldDistance;
                    s.matrix.postScale(k, k, c.x, c.y);
                    s.matrix.postRotate(rotation(event) - oldRotation, c.x, c.y);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                StickerItem s = handlingSticker;
                // A gesture that began on a handle reports only to that handle; the click and drag
                // callbacks are for touches on the sticker's body.
                if (mode == MODE_ICON && currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (s != null && stickerOperationListener != null) {
                    if (!moved) {
                        stickerOperationListener.onStickerClicked(s);
                    } else {
                        stickerOperationListener.onStickerDragFinished(s);
                    }
                }
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the zoom. The mode becomes none, so the finger
                // left on the screen does not drag until the next touch.
                if (mode == MODE_TWO_FINGER && handlingSticker != null && stickerOperationListener != null) {
                    stickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }
}
