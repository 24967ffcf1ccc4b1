/*
 * Re-exports the app's test device id array resource as a constant of the same name.
 */
package unnamed;

import com.admaker.videoeditor.R;

/**
 * The ads' array resources of the app's R.
 */
public final class AdMobArrays {
    public static final int obadmob_test_device_ids_array = R.array.obadmob_test_device_ids_array;

    private AdMobArrays() {
    }
}
