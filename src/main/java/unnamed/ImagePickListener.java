/*
 * Callback interface that receives the file paths produced from one pick result.
 */
package unnamed;

import java.util.List;

/**
 * Told the file paths of the images an ImagePicker turned a result into.
 */
public interface ImagePickListener {
    void onImagesPicked(List<String> paths);
}
