package com.google.firebase.inject;

/**
 * Stand-in for Firebase's Provider: gives a value when asked.
 */
public interface Provider<T> {
    T get();
}
