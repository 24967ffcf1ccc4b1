/*
 * One shared, mutable static Settings, created when the class is first loaded.
 */
package unnamed;

/**
 * Holds the app-wide Settings instance the crop screen reads at start.
 */
public final class Globals {
    public static Settings settings = new Settings();
}
