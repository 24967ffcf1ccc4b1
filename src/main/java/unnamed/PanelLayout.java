package unnamed;

/**
 * A part of a panel whose state a U3 holds.
 */
public class PanelLayout {
}
