package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks menu providers in order, plus one lifecycle observer per provider.
 */
public final class MenuProviderRegistry {

    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    public final HashMap lifecycleObservers = new HashMap();
    public final Runnable onChangedCallback;

    public MenuProviderRegistry(Runnable runnable) {
        this.onChangedCallback = runnable;
    }

    /**
     * The provider is added and onChangedCallback runs before the observer is replaced. Adding the
     * same provider twice stores it twice in the list, but it keeps only one observer.
     */
    public final void addMenuProvider(MenuItemProvider menuProvider, LifecycleHolder lifecycleHolder) {
        this.menuProviders.add(menuProvider);
        this.onChangedCallback.run();
        LifecycleTracker lifecycle = lifecycleHolder.getLifecycle();
        HashMap hashMap = this.lifecycleObservers;
        ObserverContainer container = (ObserverContainer) hashMap.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        hashMap.put(menuProvider, new ObserverContainer(lifecycle, new ProviderLifecycleObserver(this, menuProvider)));
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Iterates over a snapshot, so providers may be removed during dispatch. The first host
        // that handles the item stops the loop.
        for (MenuItemProvider menuProvider : (CopyOnWriteArrayList<MenuItemProvider>) this.menuProviders) {
            if (((FragmentMenuProvider) menuProvider).host.handleMenuItem(menuItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first occurrence of the provider. The change callback runs after its
     * observer is detached.
     */
    public final void removeMenuProvider(MenuItemProvider menuProvider) {
        this.menuProviders.remove(menuProvider);
        ObserverContainer container = (ObserverContainer) this.lifecycleObservers.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        this.onChangedCallback.run();
    }

    /**
     * This overload only replaces the lifecycle observer. It neither adds the provider to the list
     * nor runs onChangedCallback.
     */
    public final void addMenuProvider(MenuItemProvider menuProvider, LifecycleHolder lifecycleHolder, LifecycleState state) {
        LifecycleTracker lifecycle = lifecycleHolder.getLifecycle();
        HashMap hashMap = this.lifecycleObservers;
        ObserverContainer container = (ObserverContainer) hashMap.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        hashMap.put(menuProvider, new ObserverContainer(lifecycle, new ProviderStateObserver(this, state, menuProvider)));
    }
}
