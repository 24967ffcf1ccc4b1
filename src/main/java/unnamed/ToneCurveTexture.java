/*
 * Plain data holder for a curve lookup texture; all fields start empty or null and are filled by
 * other code.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A tone-curve lookup texture (TaskRunner kind 25 uploads it): the GL texture id, the four
 * curves of 256 offsets each and the RGBA table built from them.
 */
public class ToneCurveTexture {
    /**
     * A one-element array, the shape that GLES20.glGenTextures writes into; it holds -1 until an
     * id is written.
     */
    public int[] textureIds = {-1};
    public ArrayList redCurve = new ArrayList();
    public ArrayList greenCurve = new ArrayList();
    public ArrayList blueCurve = new ArrayList();
    public ArrayList rgbCurve = new ArrayList();
    /**
     * Null until the table is built from the four curves.
     */
    public byte[] curveTable;
}
