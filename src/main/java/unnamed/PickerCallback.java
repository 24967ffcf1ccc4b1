/*
 * Only kind 2 reacts. For that kind, activity must be a PhotoPickerActivity, since it is cast
 * without a check.
 */
package unnamed;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.ui.obgallarylib.model.Photo;

/**
 * The photo picker's callback; kind picks the role, activity is the picker screen. Kind 2: a
 * picked photo fills the next image sticker of the design not filled yet, and the preview is
 * redrawn.
 */
public class PickerCallback {
    public final Object activity;

    public final int kind;

    public PickerCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A photo was picked in the grid. */
    public void onPhotoSelected(Photo photo) {
        if (kind != 2 || photo == null) {
            return;
        }
        PhotoPickerActivity picker = (PhotoPickerActivity) activity;
        for (Object item : picker.stickerList) {
            ImageStickerJson sticker = (ImageStickerJson) item;
            // Stops at the first sticker not yet modified, so each pick fills one slot in list
            // order; once all are modified, further picks change nothing.
            if (sticker != null && !sticker.isModified()) {
                sticker.setImageStickerImage(PathUtils.formatPath(photo.path));
                sticker.setModified(true);
                picker.reloadImageStickers(picker.selectedJson);
                return;
            }
        }
    }
}
