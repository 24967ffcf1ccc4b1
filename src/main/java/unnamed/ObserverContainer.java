/*
 * Pairs a lifecycle with its observer and registers the observer when it is made, so the observer
 * stays attached until it is removed from the lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * A lifecycle and the observer added to it for one menu provider of a MenuProviderRegistry.
 */
public class ObserverContainer {
    public final Lifecycle lifecycle;
    public LifecycleEventObserver observer;

    public ObserverContainer(Lifecycle lifecycle, LifecycleEventObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        lifecycle.addObserver(observer);
    }
}
