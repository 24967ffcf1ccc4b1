/*
 * Looks at each install-state event it receives and acts only on DOWNLOADED, handing that moment
 * to config.onUpdateDownloaded.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Hears the progress of a flexible in-app update: once downloaded it tells the user and installs.
 */
public final class UpdateInstallListener implements InstallStateUpdatedListener {

    public final AppUpdateConfig config;

    public UpdateInstallListener(AppUpdateConfig config) {
        this.config = config;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Other statuses, such as downloading, installing or failed, are ignored here, so the
        // config is called only for DOWNLOADED states.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            config.onUpdateDownloaded();
        }
    }
}
