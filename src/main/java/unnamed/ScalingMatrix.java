package unnamed;

/**
 * The scaling matrix of a picture parameter set extension (printed by ActionBarAnimationListener
 * kind 1).
 */
public class ScalingMatrix {
}
