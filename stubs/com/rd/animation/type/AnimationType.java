// Stand-in for the com.rd PageIndicatorView library (not served): the indicator's animation types.
package com.rd.animation.type;

/**
 * How the selected dot of a PageIndicatorView changes.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
