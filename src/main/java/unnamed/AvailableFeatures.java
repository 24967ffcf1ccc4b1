/*
 * A static, mutable set of feature names shared across the process; the private constructor
 * prevents instances.
 */
package unnamed;

import java.util.HashSet;

/**
 * The names of the features the platform says it supports; a DevToggleFlag is on when its
 * feature is listed here.
 */
public final class AvailableFeatures {
    public static final HashSet<String> names = new HashSet<>();

    private AvailableFeatures() {
    }
}
