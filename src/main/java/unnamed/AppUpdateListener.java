/*
 * Callback through which AppUpdateConfig shows updateDownloadedMessage before installing.
 */
package unnamed;

/**
 * The screen that runs the in-app update check; it shows the update messages.
 */
public interface AppUpdateListener {
    void showToast(String message);
}
