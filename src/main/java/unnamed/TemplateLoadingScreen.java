package unnamed;

/**
 * Marker of the screens that load a template's assets before showing it (EditActivity); no member
 * of it is called through this type.
 */
public interface TemplateLoadingScreen {
}
