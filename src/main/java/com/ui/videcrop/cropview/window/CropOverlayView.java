/*
 * Draws a shaded frame over the video to show the crop window and lets the user drag that window.
 * The window is kept in video pixels. getCropRect works it out lazily from the owner's video size
 * and the aspect ratio, then caches it together with the inputs it came from; a change in any of
 * those inputs rebuilds it, centred again. onDraw and onTouchEvent both convert between video
 * pixels and view pixels through videoBounds, which takes the video to be fitted and centred in
 * the view.
 */
package com.ui.videcrop.cropview.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the video. It keeps the window in video pixels at the fixed aspect
 * ratio, as large as the video allows and centred at first; dragging moves it inside the video.
 */
public class CropOverlayView extends View {

    /**
     * Width and height parts of the ratio. If either part is zero or less, the window covers the
     * whole video.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixedAspectRatio = true;

    private final CropVideoView owner;
    private final Paint borderPaint = new Paint();
    private final Paint shadePaint = new Paint();
    /**
     * Cached window in video pixels; null makes getCropRect rebuild it.
     */
    private Rect cropRect;
    /**
     * The video size and ratio the cached window was built for, compared on every getCropRect
     * call.
     */
    private int rectVideoWidth;
    private int rectVideoHeight;
    private int rectRatioX;
    private int rectRatioY;
    /**
     * Last touch point in view pixels, so each move applies only the step since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context, CropVideoView owner) {
        super(context);
        this.owner = owner;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        // Drops the cached window so the next draw rebuilds it, centred, at the new ratio.
        cropRect = null;
        invalidate();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        cropRect = null;
        invalidate();
    }

    /**
     * The crop window in video pixels, with even sizes as the encoder needs. Null while the video
     * size is unknown.
     */
    public Rect getCropRect() {
        int width = owner.videoWidth;
        int height = owner.videoHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (cropRect == null || width != rectVideoWidth || height != rectVideoHeight
                || aspectRatioX != rectRatioX || aspectRatioY != rectRatioY) {
            int cropWidth = width;
            int cropHeight = height;
            if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                // long arithmetic keeps width * ratio from overflowing. Example: 1920x1080 at 1:1
                // wants height 1920, which is too tall, so the height becomes 1080 and the width
                // 1080.
                cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
                if (cropHeight > height) {
                    cropHeight = height;
                    cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
                }
            }
            // Clearing the lowest bit rounds down to even, so 1081 becomes 1080. The minimum of 2
            // keeps the window from collapsing to nothing.
            cropWidth = Math.max(2, cropWidth & ~1);
            cropHeight = Math.max(2, cropHeight & ~1);
            // Centred offset, also made even: a video 1920 wide with a 1080 window gives left 420.
            int left = ((width - cropWidth) / 2) & ~1;
            int top = ((height - cropHeight) / 2) & ~1;
            cropRect = new Rect(left, top, left + cropWidth, top + cropHeight);
            rectVideoWidth = width;
            rectVideoHeight = height;
            rectRatioX = aspectRatioX;
            rectRatioY = aspectRatioY;
        }
        // Returns a copy, so callers cannot move the cached window.
        return new Rect(cropRect);
    }

    /** Where the video shows inside this view (fit and centred, as the player draws it). */
    private RectF videoBounds() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // The smaller of the two ratios keeps the whole video inside the view. Callers reach this
        // only after getCropRect has confirmed a positive video size.
        float scale = Math.min(viewWidth / owner.videoWidth, viewHeight / owner.videoHeight);
        float shownWidth = owner.videoWidth * scale;
        float shownHeight = owner.videoHeight * scale;
        float left = (viewWidth - shownWidth) / 2f;
        float top = (viewHeight - shownHeight) / 2f;
        return new RectF(left, top, left + shownWidth, top + shownHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect crop = getCropRect();
        if (crop == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF video = videoBounds();
        // View pixels per video pixel.
        float scale = video.width() / owner.videoWidth;
        RectF window = new RectF(video.left + crop.left * scale, video.top + crop.top * scale,
                video.left + crop.right * scale, video.top + crop.bottom * scale);
        // Four bands around the window shade the rest of the video: above, below, then left and
        // right between them, so no area is shaded twice.
        canvas.drawRect(video.left, video.top, video.right, window.top, shadePaint);
        canvas.drawRect(video.left, window.bottom, video.right, video.bottom, shadePaint);
        canvas.drawRect(video.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, video.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect crop = getCropRect();
        if (crop == null || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = videoBounds().width() / owner.videoWidth;
                // Finger movement converted from view pixels to video pixels; the cast truncates
                // toward zero.
                int dx = (int) ((event.getX() - lastX) / scale);
                int dy = (int) ((event.getY() - lastY) / scale);
                // Clamped so the window stays fully inside the video, then made even. With a
                // 1920-wide video and a 1080 window, left can range from 0 to 840.
                int left = Math.max(0, Math.min(owner.videoWidth - crop.width(), crop.left + dx)) & ~1;
                int top = Math.max(0, Math.min(owner.videoHeight - crop.height(), crop.top + dy)) & ~1;
                // Moves the cached rectangle itself, since getCropRect only hands out copies.
                cropRect.offsetTo(left, top);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
