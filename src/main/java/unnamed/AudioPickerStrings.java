/*
 * Exposes the app name resource id as a constant for the picker.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * String resources used by the audio picker set-up.
 */
public final class AudioPickerStrings {
    public static final int app_name = R.string.app_name;
}
