/*
 * Re-exports one colour resource id from the app's R under this class's name.
 */
package unnamed;

/**
 * Colours of the shape list.
 */
public final class ShapeColors {
    public static final int ob_cs_shape_dis_selected_color = com.admaker.videoeditor.R.color.ob_cs_shape_dis_selected_color;
}
