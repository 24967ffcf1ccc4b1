/*
 * Re-exports two colour-picker drawable resource ids under their resource names.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * The colour picker's drawables.
 */
public final class PickerDrawables {
    public static final int ob_color_picker_select_border = R.drawable.ob_color_picker_select_border;

    public static final int ob_color_picker_selectborder_transperant = R.drawable.ob_color_picker_selectborder_transperant;
}
