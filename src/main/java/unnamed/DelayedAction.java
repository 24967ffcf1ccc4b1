/*
 * Runnable that EditActivity schedules for its deferred steps. run returns at once when
 * isActivityAlive rejects the activity, so a step posted before the screen closed does nothing.
 * openEditorOrPicker uses the loaded DesignJson to decide whether the editor opens at once or a
 * picker runs first. It is public and static, so it can be called outside run.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.ui.activity.EditActivity;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.util.Locale;

/**
 * Later steps of EditActivity: kind 0 fetches the design's assets once its fonts are in place,
 * kind 1 opens the editor once the preview is ready (first letting the user pick a video for a
 * video background, request 5333, or photos for the design's photo slots in PhotoPickerActivity,
 * request 223; onActivityResult then opens the editor), kind 2 lets the Edit button be tapped again.
 */
public final class DelayedAction implements Runnable {

    public final EditActivity activity;
    public final int kind;

    public DelayedAction(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!EditActivity.isActivityAlive(activity)) {
            return;
        }
        switch (kind) {
            case 0:
                activity.loadSampleImages();
                break;
            case 1:
                openEditorOrPicker(activity);
                break;
            default:
                // Any kind other than 0 and 1 lands here. The button is enabled only while no
                // progress bar is visible; a visible bar leaves it disabled, and nothing here
                // retries.
                if (activity.editButton != null && (activity.progressBar == null || activity.progressBar.getVisibility() != android.view.View.VISIBLE)) {
                    activity.editButton.setEnabled(true);
                }
                break;
        }
    }

    /** Request code of the video pick, answered in EditActivity.onActivityResult. */
    public static final int REQUEST_PICK_VIDEO = 5333;
    /** Request code of PhotoPickerActivity, answered in EditActivity.onActivityResult. */
    public static final int REQUEST_PICK_PHOTOS = 223;

    /**
     * A new design with a video background asks for the user's video; one with photo slots goes
     * through PhotoPickerActivity; any other (and a re-edit from My Designs) opens in the editor.
     */
    public static void openEditorOrPicker(EditActivity activity) {
        DesignJson design = activity.designJson;
        // A null design also goes straight to openEditor, with null passed on.
        if (design == null || activity.isFromMyDesign) {
            activity.openEditor(design, null);
            return;
        }
        String background = design.getBackgroundJson() != null ? design.getBackgroundJson().getBackgroundImage() : null;
        // The check is case-insensitive and anchored at the end: "bg.MP4" matches, while
        // "bg.mp4.png" does not.
        if (background != null && background.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mov|webm|3gp|mkv)$")) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            pick.setType("video/*");
            activity.startActivityForResult(pick, REQUEST_PICK_VIDEO);
            return;
        }
        // The slot count sets how many photos the picker allows; three image stickers give
        // PARAM_MAX_COUNT 3, and a null sticker list counts as 0.
        int slots = design.getImageStickerJson() != null ? design.getImageStickerJson().size() : 0;
        if (slots > 0) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra("selected_json_obj", design);
            intent.putExtra("PARAM_MAX_COUNT", slots);
            activity.startActivityForResult(intent, REQUEST_PICK_PHOTOS);
            return;
        }
        // With no video background and no photo slots, the editor opens with no picked media.
        activity.openEditor(design, null);
    }
}
