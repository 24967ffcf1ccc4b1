/*
 * Re-exports the audio picker's error string id; the private constructor blocks instances.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * String resources of the audio picker.
 */
public final class PickerStringRes {
    public static final int obaudiopicker_err_select_file = R.string.obaudiopicker_err_select_file;

    private PickerStringRes() {
    }
}
