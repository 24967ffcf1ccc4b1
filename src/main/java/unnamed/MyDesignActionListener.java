/*
 * Runs one entry of the design actions sheet when it is tapped. It first closes the sheet, then
 * acts on the design the fragment has selected, using the fragment's store, activity and reload
 * hooks. Delete and duplicate write through the fragment's DesignStore and then call loadDesigns,
 * so the grid shows the change. Re-edit goes through showAd, which leads on to reload. The
 * fragment must set selectedDesign before the sheet is shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ui.activity.FullScreenActivity;

/**
 * One action of the saved-design sheet of MY DESIGNS: 0 re-edit, 1 delete, 2 duplicate, 3 share,
 * 4 preview. Each acts on the fragment's selected design and closes the sheet.
 */
public final class MyDesignActionListener implements View.OnClickListener {

    /**
     * Gives the selected design, store and activity; these are read when the entry is clicked, not
     * when the listener is made.
     */
    public final MyDesignFragment fragment;
    public final BottomSheetDialog dialog;
    public final int action;

    public MyDesignActionListener(MyDesignFragment fragment, BottomSheetDialog dialog, int action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet closes even when the checks below stop the action.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DesignJson design = fragment.selectedDesign;
        // Stops when nothing is selected or the host activity is no longer usable, since every
        // case needs both.
        if (design == null || !AppUtils.isActivityValid(fragment.activity)) {
            return;
        }
        // A missing sample image becomes the empty string, which share and preview treat as
        // nothing to show.
        String sample = design.getSampleImg() != null ? design.getSampleImg() : "";
        switch (action) {
            case 0:
                fragment.showAd();
                break;
            case 1:
                // Without a re-edit id there is nothing to delete, yet the list is still reloaded.
                if (design.getReEdit_Id() != null && fragment.designStore != null) {
                    fragment.designStore.deleteDesign(design.getReEdit_Id());
                }
                fragment.loadDesigns();
                break;
            case 2:
                if (fragment.designStore != null) {
                    // Hands saveDesign the design serialized to JSON by Gson; loadDesigns then
                    // re-reads the store.
                    fragment.designStore.saveDesign(new Gson().toJson(design, DesignJson.class));
                }
                fragment.loadDesigns();
                break;
            case 3:
                if (!sample.isEmpty()) {
                    AppUtils.shareFile(fragment.activity, PathUtils.getPath(sample), "");
                }
                break;
            case 4:
                if (!sample.isEmpty()) {
                    Intent intent = new Intent(fragment.activity, FullScreenActivity.class);
                    // Orientation is 0 when the design is wider than tall, otherwise 1. For
                    // example, 1920 by 1080 gives 840 > 0, so 0; a square 1080 by 1080 gives 0, so
                    // 1.
                    intent.putExtra("orientation", design.getWidth() - design.getHeight() > 0.0f ? 0 : 1);
                    intent.putExtra("img_path", sample);
                    intent.putExtra("image_ratio_width", design.getWidth());
                    intent.putExtra("image_ratio_height", design.getHeight());
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
