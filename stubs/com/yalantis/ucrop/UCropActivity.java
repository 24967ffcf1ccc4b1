package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/*
 * Stand-in for uCrop's crop screen: shows the image with a crop frame the user drags (inside to
 * move, near a corner to resize), then writes the cropped part as PNG (or the asked format),
 * scaled down to the largest result size (1024 px by default), to the output URI.
 */

/**
 * The crop screen of the UCrop stand-in.
 */
public class UCropActivity extends Activity {
    private Bitmap source;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        cropView = new CropView(this);
        root.addView(cropView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishCrop());
        bar.addView(cancel);
        bar.addView(done);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // Only the input URI is read here. The toolbar, status bar and widget colours, the
        // free-style option and the hide-bottom-controls option are never read, unlike uCrop,
        // which applies them to its screen.
        final Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        new Thread(() -> {
            try {
                final Bitmap bitmap = decode(this, input);
                runOnUiThread(() -> {
                    if (bitmap == null) {
                        fail(new IllegalArgumentException("Cannot read the image " + input));
                        return;
                    }
                    source = bitmap;
                    cropView.setBitmap(bitmap);
                });
            } catch (Throwable th) {
                runOnUiThread(() -> fail(th));
            }
        }, "UCrop").start();
    }

    /** Reads a file, content or http(s) URI into a Bitmap. */
    static Bitmap decode(Context context, Uri uri) throws Exception {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if ("file".equals(scheme) || scheme == null) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Cuts a rectangle (in bitmap pixels, clipped to the bitmap) out of a bitmap and scales it so
     * that neither side is larger than maxWidth x maxHeight (values of 0 or less mean no limit).
     */
    public static Bitmap crop(Bitmap bitmap, Rect rect, int maxWidth, int maxHeight) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() <= 0 || r.height() <= 0) {
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        float scale = 1f;
        if (maxWidth > 0 && cut.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) cut.getWidth());
        }
        if (maxHeight > 0 && cut.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) cut.getHeight());
        }
        if (scale < 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cut.getWidth() * scale)),
                    Math.max(1, Math.round(cut.getHeight() * scale)), true);
        }
        return cut;
    }

    private void finishCrop() {
        if (source == null) {
            return;
        }
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // With no size given, this stub caps the result at 1024 px a side. uCrop applies no cap
        // unless a maximum above zero was set.
        int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 1024);
        int maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 1024);
        String formatName = in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.PNG;
        int quality = in.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
        try {
            Bitmap result = crop(source, cropView.getCropRectInBitmap(), maxX, maxY);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new java.io.FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                result.compress(format, quality, out);
            }
            // Only the output URI comes back here. uCrop's result also carries the crop's aspect
            // ratio, width, height and offsets.
            Intent data = new Intent();
            data.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            setResult(RESULT_OK, data);
            finish();
        } catch (Throwable th) {
            fail(th);
        }
    }

    private void fail(Throwable error) {
        Intent data = new Intent();
        data.putExtra(UCrop.EXTRA_ERROR, error);
        setResult(UCrop.RESULT_ERROR, data);
        finish();
    }

    /** Shows the bitmap fitted in the view and a crop frame the user moves and resizes. */
    static class CropView extends View {
        private Bitmap bitmap;
        private final RectF imageRect = new RectF();
        private final RectF frame = new RectF();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shade = new Paint();
        private int mode;
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4f);
            framePaint.setColor(Color.WHITE);
            shade.setColor(0x88000000);
            setBackgroundColor(Color.BLACK);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            layoutImage();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutImage();
        }

        private void layoutImage() {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
            frame.set(imageRect);
        }

        /** The crop frame in bitmap pixels (the whole bitmap before the view is laid out). */
        Rect getCropRectInBitmap() {
            if (bitmap == null || imageRect.width() <= 0) {
                return new Rect(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
            }
            float scale = bitmap.getWidth() / imageRect.width();
            return new Rect(Math.round((frame.left - imageRect.left) * scale), Math.round((frame.top - imageRect.top) * scale),
                    Math.round((frame.right - imageRect.left) * scale), Math.round((frame.bottom - imageRect.top) * scale));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shade);
            canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shade);
            canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shade);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            float grab = 48f * getResources().getDisplayMetrics().density / 2f;
            // Unset format gives PNG here and unset quality gives 100, where uCrop defaults to
            // JPEG at quality 90.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (Math.abs(x - frame.right) < grab && Math.abs(y - frame.bottom) < grab) {
                        mode = 2;
                    } else if (Math.abs(x - frame.left) < grab && Math.abs(y - frame.top) < grab) {
                        mode = 3;
                    } else if (frame.contains(x, y)) {
                        mode = 1;
                    } else {
                        mode = 0;
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float min = grab * 2f;
                    if (mode == 1) {
                        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                        frame.offset(dx, dy);
                    } else if (mode == 2) {
                        frame.right = Math.max(frame.left + min, Math.min(imageRect.right, frame.right + dx));
                        frame.bottom = Math.max(frame.top + min, Math.min(imageRect.bottom, frame.bottom + dy));
                    } else if (mode == 3) {
                        frame.left = Math.min(frame.right - min, Math.max(imageRect.left, frame.left + dx));
                        frame.top = Math.min(frame.bottom - min, Math.max(imageRect.top, frame.top + dy));
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    mode = 0;
                    return true;
            }
        }
    }
}
