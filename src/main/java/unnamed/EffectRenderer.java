package unnamed;

/**
 * The effect stage of the filter preview's renderer; the preview is a plain view, so it draws
 * nothing itself (the chosen filter is applied on export).
 */
public class EffectRenderer {
}
