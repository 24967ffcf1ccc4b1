/*
 * Keeps an ordered list of menu providers and, for each provider, one lifecycle observer stored in
 * a container together with the Lifecycle it watches. The two-argument add and the remove change
 * the list and run the callback given at construction. The three-argument add only swaps the
 * observer. A menu item click is offered to providers in registration order until one reports it
 * handled. Any existing observer for a provider is detached and cleared before a new container is
 * stored, so the map holds at most one per provider.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderRegistry {

    /**
     * Read by onMenuItemSelected; copy-on-write iteration walks a snapshot, so providers added or
     * removed while a click is being dispatched do not break the loop.
     */
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    /**
     * Keyed by provider; removeMenuProvider and both add overloads use this map to find and detach
     * the observer they replace.
     */
    public final HashMap lifecycleObservers = new HashMap();
    public final Runnable onChangedCallback;

    public MenuProviderRegistry(Runnable runnable) {
        this.onChangedCallback = runnable;
    }

    public final void addMenuProvider(MenuProvider menuProvider, LifecycleOwner lifecycleHolder) {
        this.menuProviders.add(menuProvider);
        this.onChangedCallback.run();
        Lifecycle lifecycle = lifecycleHolder.getLifecycle();
        HashMap hashMap = this.lifecycleObservers;
        // Detaches the observer from any earlier add first, so adding the same provider twice does
        // not leave two observers on its lifecycles.
        ObserverContainer container = (ObserverContainer) hashMap.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        hashMap.put(menuProvider, new ObserverContainer(lifecycle, new ProviderLifecycleObserver(this, menuProvider)));
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        for (MenuProvider menuProvider : (CopyOnWriteArrayList<MenuProvider>) this.menuProviders) {
            if (menuProvider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeMenuProvider(MenuProvider menuProvider) {
        this.menuProviders.remove(menuProvider);
        ObserverContainer container = (ObserverContainer) this.lifecycleObservers.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        // Runs only after the observer is detached, whereas the two-argument add runs it before
        // the new observer is stored.
        this.onChangedCallback.run();
    }

    /**
     * Unlike the two-argument overload, this one neither puts the provider in the list nor runs
     * the callback; it only replaces the observer with a state-based one.
     */
    public final void addMenuProvider(MenuProvider menuProvider, LifecycleOwner lifecycleHolder, Lifecycle.State state) {
        Lifecycle lifecycle = lifecycleHolder.getLifecycle();
        HashMap hashMap = this.lifecycleObservers;
        ObserverContainer container = (ObserverContainer) hashMap.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        hashMap.put(menuProvider, new ObserverContainer(lifecycle, new ProviderStateObserver(this, state, menuProvider)));
    }
}
