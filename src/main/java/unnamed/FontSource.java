package unnamed;

/**
 * A place a font file is read from.
 */
public interface FontSource {

}
