/*
 * Runs the Play in-app update check as a singleton whose thresholds, message and listener are
 * assigned from outside before startUpdate. startUpdate compares the installed version code with
 * the thresholds to pick the update type, creates the AppUpdateManager and passes its update info
 * to startFlow, which launches the store flow. For flexible updates it also registers an
 * UpdateInstallListener. checkUpdate reuses the same manager to install a finished download or to
 * restart an interrupted immediate flow.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The in-app update check of the home screen (Play app-update library): an app older than the
 * remote-config force version gets the immediate update, one older than the recommended version
 * the flexible update; a downloaded flexible update is installed after telling the user.
 */
public final class AppUpdateConfig {

    /**
     * This is only the default for requestCode; startUpdate always replaces it with its own
     * argument.
     */
    public static final int REQUEST_CODE = 1331;

    private static AppUpdateConfig instance;

    /** The lowest Android version the check runs on. */
    public int sdkVersion = 0;
    /**
     * Both thresholds default to 0, so when none are set no version code is below them and
     * startUpdate returns without choosing an update.
     */
    public int forceVersionCode = 0;
    public int recommendedVersionCode = 0;
    public String updateDownloadedMessage = "";
    public AppUpdateListener updateListener;
    /** AppUpdateType.IMMEDIATE (1), FLEXIBLE (0), or -1 before a check. */
    public int appUpdateType = -1;
    public AppUpdateManager appUpdateManager;
    public UpdateInstallListener installStateListener;
    public Activity activity;
    public int requestCode = REQUEST_CODE;

    public static synchronized AppUpdateConfig getInstance() {
        if (instance == null) {
            instance = new AppUpdateConfig();
        }
        return instance;
    }

    /**
     * Starts the update the version codes call for, if the store offers one.
     */
    public void startUpdate(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        // With sdkVersion left at 0 the check runs on every Android version.
        if (Build.VERSION.SDK_INT < sdkVersion) {
            return;
        }
        long versionCode;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Reads the int versionCode field, widened to long for the comparisons below; the long
            // version code of newer platforms is not read.
            versionCode = info.versionCode;
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // The force threshold wins over the recommended one. With force 12 and recommended 15,
        // installed 10 gives IMMEDIATE, 13 gives FLEXIBLE, and 15 or more gives no update.
        if (versionCode < forceVersionCode) {
            appUpdateType = AppUpdateType.IMMEDIATE;
        } else if (versionCode < recommendedVersionCode) {
            appUpdateType = AppUpdateType.FLEXIBLE;
        } else {
            return;
        }
        try {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
            // Only flexible updates download in the background and report install states, so only
            // they get the install listener.
            if (appUpdateType == AppUpdateType.FLEXIBLE) {
                installStateListener = new UpdateInstallListener(this);
                appUpdateManager.registerListener(installStateListener);
            }
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::startFlow)
                    .addOnFailureListener(e -> Log.e("ObInAppUpdateConfgMngr", "getAppUpdateInfo failed: " + e));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void startFlow(AppUpdateInfo info) {
        // The flow runs when the store offers an update of the chosen type, or when a
        // developer-triggered update is already in progress, so an interrupted immediate update
        // can be resumed.
        boolean offered = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(appUpdateType);
        boolean running = info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        // activity is the one saved by startUpdate; a finishing activity cannot host the flow.
        if ((offered || running) && activity != null && !activity.isFinishing()) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, appUpdateType, activity, requestCode);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * On resume: installs a flexible update downloaded meanwhile, or resumes an immediate update
     * that was left running.
     */
    public void checkUpdate() {
        // appUpdateManager is null until startUpdate gets past the version checks, so resuming
        // before any update was chosen does nothing.
        if (appUpdateManager == null) {
            return;
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded();
            } else if (appUpdateType == AppUpdateType.IMMEDIATE
                    && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startFlow(info);
            }
        });
    }

    /** Tells the user the update is downloaded and installs it. */
    public void onUpdateDownloaded() {
        if (updateListener != null) {
            updateListener.showToast(updateDownloadedMessage);
        }
        if (appUpdateManager != null) {
            // completeUpdate installs the downloaded update and restarts the app.
            appUpdateManager.completeUpdate();
        }
    }
}
