package unnamed;

import android.app.Application;

/**
 * Base of the app's Application class; adds nothing to android.app.Application.
 */
public class BaseApplication extends Application {
}
