package unnamed;

/**
 * A part of a panel whose state a PanelFragmentState holds.
 */
public class PanelLayout {
}
