package unnamed;

/**
 * App-wide settings object kept in Globals.
 */
public class Settings {
}
