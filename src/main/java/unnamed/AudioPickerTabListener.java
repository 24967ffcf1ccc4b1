/*
 * Listens to the audio picker's TabLayout. On each tab selection it passes the activity it was
 * built with to AudioPickerUtils.refreshActivity. Reselecting a tab or leaving one does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;

public final class AudioPickerTabListener implements TabLayout.OnTabSelectedListener {

    public final ObAudioPickerMainActivity activity;

    public AudioPickerTabListener(ObAudioPickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        ObAudioPickerMainActivity activity = this.activity;

        // The refresh is skipped when AudioPickerUtils.isActivityAvailable rejects the activity.
        if (AudioPickerUtils.isActivityAvailable(activity)) {
            AudioPickerUtils.refreshActivity(activity);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
