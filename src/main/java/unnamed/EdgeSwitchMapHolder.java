/*
 * Maps EdgeMode ordinals to the case numbers TOP 1, BOTTOM 2 and BOTH 3, so switch code can branch
 * on them; any other slot stays 0.
 */
package unnamed;

public abstract class EdgeSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$EdgeMode = new int[EdgeMode.values().length];

    static {
        // If a constant is missing at run time, its slot stays 0 instead of class setup failing.
        try {
            $SwitchMap$unnamed$EdgeMode[EdgeMode.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$EdgeMode[EdgeMode.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$EdgeMode[EdgeMode.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
