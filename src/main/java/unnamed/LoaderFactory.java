/*
 * Factory interface that builds a DataLoader from an ImageLoader for one model kind.
 */
package unnamed;

/**
 * Makes the image data loader for one kind of model.
 */
public interface LoaderFactory {
    DataLoader createLoader(ImageLoader imageLoader);
}
