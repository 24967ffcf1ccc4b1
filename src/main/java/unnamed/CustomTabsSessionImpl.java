/*
 * Final session subclass that adds nothing and only forwards the service and component name.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionImpl extends TabsServiceSession {
    public CustomTabsSessionImpl(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
