/*
 * Exposes one shape-list drawable resource id as a constant.
 */
package unnamed;

/**
 * Drawables of the shape list.
 */
public final class ShapeDrawables {
    public static final int ob_cs_unselect_border = com.admaker.videoeditor.R.drawable.ob_cs_unselect_border;
}
