/*
 * Immutable pair: both fields are final and set only in the constructor, which accepts null for
 * either.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A connection to a browser's Custom Tabs service: the service binder and the service's component.
 */
public class TabsServiceSession {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public TabsServiceSession(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
