package host;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play Store's in-app update service (registered in robolectric.properties): the
 * host has no store to bind to, so AppUpdateManagerFactory hands back the app-update library's own
 * FakeAppUpdateManager, which answers "no update available" as the store does for an app that is
 * up to date. Only a test marks an update, on the manager it takes from nextManager() first.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static FakeAppUpdateManager next;

    /** The manager the next create() hands out, for a test to mark an update on before the check. */
    public static FakeAppUpdateManager nextManager() {
        if (next == null) {
            next = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        }
        return next;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        // A manager from nextManager() is handed out once, ignoring the context that the library's
        // create() builds its manager on.
        AppUpdateManager manager = next != null ? next : new FakeAppUpdateManager(context);
        next = null;
        return manager;
    }
}
