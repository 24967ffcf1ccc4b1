/*
 * Base class for named feature flags. Each flag registers itself in a shared static set when
 * constructed and decides whether it is on from the AvailableFeatures name set. Subclasses add a
 * platform check.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class DevToggleFlag implements FeatureCheck {
    public static final HashSet<DevToggleFlag> registry = new HashSet<>();

    public final String flagName;
    public final String featureName;

    public DevToggleFlag(String flagName, String featureName) {
        this.flagName = flagName;
        this.featureName = featureName;
        registry.add(this);
    }

    /**
     * True when the feature is listed, or on eng/userdebug builds when its ":dev" variant is listed.
     */
    public boolean evaluate() {
        HashSet<String> features = AvailableFeatures.names;
        String featureName = this.featureName;
        if (!features.contains(featureName)) {
            String buildType = Build.TYPE;
            // Example: with only "x:dev" listed, a "userdebug" build returns true and a "user"
            // build returns false.
            if (!"eng".equals(buildType) && !"userdebug".equals(buildType) || !features.contains(featureName + ":dev")) {
                return false;
            }
        }
        return true;
    }

    public abstract boolean isPlatformSupported();
}
