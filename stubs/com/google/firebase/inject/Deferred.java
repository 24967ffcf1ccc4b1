package com.google.firebase.inject;

/**
 * Stand-in for Firebase's Deferred: a value that may arrive later; the handler receives its
 * provider.
 */
public interface Deferred<T> {
    /**
     * Receives the provider once the value is there.
     */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
