/*
 * Lifecycle observer that ties a menu provider's presence in the registry to a target lifecycle
 * state; every add or removal runs the registry's changed callback.
 */
package unnamed;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows a menu provider while the owner's lifecycle is at least the given state: it is added when
 * the lifecycle comes up to that state, taken out when it goes down from it, and removed for good
 * once the lifecycle is destroyed.
 */
public class ProviderStateObserver implements LifecycleEventObserver {
    public final MenuProviderRegistry registry;
    public final Lifecycle.State state;
    public final MenuProvider menuProvider;

    public ProviderStateObserver(MenuProviderRegistry registry, Lifecycle.State state, MenuProvider menuProvider) {
        this.registry = registry;
        this.state = state;
        this.menuProvider = menuProvider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // upTo(state) is the event that reaches state, for example ON_START for STARTED; for
        // INITIALIZED or DESTROYED it is null and never matches.
        if (event == Lifecycle.Event.upTo(state)) {
            registry.menuProviders.add(menuProvider);
            registry.onChangedCallback.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            registry.menuProviders.remove(menuProvider);
            registry.onChangedCallback.run();
        }
    }
}
