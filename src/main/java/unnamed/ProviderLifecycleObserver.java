/*
 * Lifecycle observer that keeps a menu provider registered until its owner is destroyed, then
 * removes it through the registry.
 */
package unnamed;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Removes a menu provider from its registry once the owner's lifecycle is destroyed.
 */
public class ProviderLifecycleObserver implements LifecycleEventObserver {
    public final MenuProviderRegistry registry;
    public final MenuProvider menuProvider;

    public ProviderLifecycleObserver(MenuProviderRegistry registry, MenuProvider menuProvider) {
        this.registry = registry;
        this.menuProvider = menuProvider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every event except ON_DESTROY is ignored, so the provider stays in place through pause
        // and stop.
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeMenuProvider(menuProvider);
        }
    }
}
