package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One sticker on a {@link com.ui.view.sticker.StickerView}: its id, layer type, matrix (in design
 * units), colour, lock and visibility flags and the image path it came from. Subclasses draw it.
 */
public abstract class StickerItem implements Cloneable {
    /** The colour that means "no colour applied". */
    public static final int NO_COLOR = -9714276;

    public int id;
    public int type;
    public int color = NO_COLOR;
    public Object content;
    public String stickerImage;
    public boolean locked;
    public boolean visible = true;
    public boolean colorChange;
    public boolean colorApplied;
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    public Matrix matrix = new Matrix();

    private final float[] matrixValues = new float[9];

    public abstract Drawable getDrawable();

    /** Width of the sticker before its matrix, in design units. */
    public abstract int getWidth();

    /** Height of the sticker before its matrix, in design units. */
    public abstract int getHeight();

    /** Draws the sticker through its matrix. */
    public abstract void draw(Canvas canvas);

    /** Applies a colour to the sticker. */
    public void setColor(int color) {
        this.color = color;
        this.colorApplied = color != NO_COLOR;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    /**
     * The top-left corner of the unturned sticker about the same centre: {x, y}, the place
     * StickerView.addStickerAtPosition reads back with the angle.
     */
    public float[] getPosition() {
        PointF c = getMappedCenter();
        return new float[]{c.x - getWidth() / 2f, c.y - getHeight() / 2f};
    }

    /** The centre after the matrix. */
    public PointF getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /** The four corners after the matrix: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = {0f, 0f, w, 0f, 0f, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    /** Whether a point (design units) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return new RectF(0, 0, getWidth(), getHeight()).contains(pt[0], pt[1]);
    }

    /** Rotation angle in degrees of the given matrix. */
    public float getRotationAngle(Matrix m) {
        m.getValues(matrixValues);
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    /** A copy with its own matrix. */
    public StickerItem copy() {
        try {
            StickerItem c = (StickerItem) super.clone();
            c.matrix = new Matrix(matrix);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
