package unnamed;

/**
 * Loads the data of an image model.
 */
public interface DataLoader {

}
