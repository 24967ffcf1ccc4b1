package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * Base sticker state: the placement matrix, scratch point buffers and sticker attributes.
 * The drawable comes from the {@link ScaledDrawableView} subclass.
 */
public abstract class StickerBase  {

    public final boolean isInteractive;

    /**
     * These buffers are shared between calls, and each call overwrites their contents.
     */
    public final float[] matrixValues = new float[9];
    public final float[] unrotatedWrapperCorner = new float[8];
    public final float[] unrotatedPoint = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] mappedBounds = new float[8];
    public final RectF trappedRect = new RectF();
    public Matrix matrix = new Matrix();

    public int stickerId = -1;
    public String url = "";
    public boolean isStickerColorChange = false;
    public int color = -9714276;
    public int stickerType = -1;

    public StickerBase() {
        super();
        isInteractive = true;
    }

    /**
     * outPoints needs at least 8 slots, holding x,y pairs for the four corners. The cast requires
     * a ScaledDrawableView, and any other subclass throws ClassCastException.
     */
    public final void fillBoundCorners(float[] outPoints) {
        // Corners of the drawable's local bounds: (0,0), (w,0), (0,h), (w,h)
        outPoints[0] = 0f;
        outPoints[1] = 0f;

        Drawable drawable = ((ScaledDrawableView) this).drawable;
        outPoints[2] = drawable.getIntrinsicWidth();
        outPoints[3] = 0f;

        outPoints[4] = 0f;
        outPoints[5] = drawable.getIntrinsicHeight();

        outPoints[6] = drawable.getIntrinsicWidth();
        outPoints[7] = drawable.getIntrinsicHeight();
    }


    public final void mapCenterPoint(PointF outPointF, float[] dstPoints, float[] srcPoints) {
        // Center of the drawable, mapped through the matrix and written back to outPointF

        Drawable drawable = ((ScaledDrawableView) this).drawable;
        // For example, a 200 × 100 drawable gives a local center of (100, 50) before mapping.
        float initialWidth = drawable.getIntrinsicWidth() * 1.0f / 2.0f;
        float initialHeight = drawable.getIntrinsicHeight() * 1.0f / 2.0f;

        outPointF.set(initialWidth, initialHeight);

        // Source point [x, y]
        float[] pts = srcPoints;
        // srcPoints and dstPoints each need at least 2 slots.
        pts[0] = outPointF.x;
        pts[1] = outPointF.y;

        // Map: matrix * pts -> dstPoints
        float[] mapped = dstPoints;
        matrix.mapPoints(mapped, pts);

        outPointF.set(mapped[0], mapped[1]);
    }


    /**
     * Rotation angle in degrees of the given matrix.
     * Uses {@link #matrixValues} to receive matrix values via {@link Matrix#getValues(float[])}.
     */
    public final float getRotationAngle(Matrix matrix) {
        // This reads the matrix passed in, not this.matrix, and overwrites matrixValues. For a 90°
        // rotation, skewX is -1 and scaleX is 0, so -atan2(-1, 0) gives 90°.
        final float[] tmp = matrixValues;
        matrix.getValues(tmp);
        final double skewX = tmp[Matrix.MSKEW_X];
        matrix.getValues(tmp);
        final double scaleX = tmp[Matrix.MSCALE_X];
        final double radians = -Math.atan2(skewX, scaleX);
        return (float) Math.toDegrees(radians);
    }


    @Override
    public final Object clone() {
        StickerBase clone;
        try {
            // This returns null when the runtime class does not implement Cloneable.
            clone = (StickerBase) super.clone();
            clone.matrix = new Matrix();
        } catch (final CloneNotSupportedException e) {
            e.printStackTrace();
            clone = null;
        }
        return clone;
    }


    public final void setMatrix(Matrix m) {
        // The values are copied, so later changes to m do not affect this sticker.
        matrix.set(m);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The flip and lock entries are always printed as false.
        sb.append("ObCShapeSticker{");
        sb.append("matrixValues=").append(Arrays.toString(matrixValues));
        sb.append(", unrotatedWrapperCorner=").append(Arrays.toString(unrotatedWrapperCorner));
        sb.append(", unrotatedPoint=").append(Arrays.toString(unrotatedPoint));
        sb.append(", boundPoints=").append(Arrays.toString(boundPoints));
        sb.append(", mappedBounds=").append(Arrays.toString(mappedBounds));
        sb.append(", trappedRect=").append(trappedRect);
        sb.append(", matrix=").append(matrix);
        sb.append(", isFlippedHorizontally=false, isFlippedVertically=false");
        sb.append(", id=").append(stickerId);
        sb.append(", url='").append(url).append('\'');
        sb.append(", isStickerColorChange=").append(isStickerColorChange);
        sb.append(", color=").append(color);
        sb.append(", stickerType=").append(stickerType);
        sb.append(", isLock=false}");
        return sb.toString();
    }
}
