/*
 * Both callbacks hide the editor's spinner if it exists. A failure also shows the image error
 * snackbar, but only while the fragment is added and both its activity and save button are
 * present. Success sets the editor's backgroundLoaded flag. Both return false, so Glide still
 * performs its normal handling of the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of the editor's background and frame image loads (kind 0): when the image is
 * there the loading spinner goes and the background counts as loaded; a failure also hides the
 * spinner and shows the image error.
 */
public final class BackgroundImageLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final VideoEditorFragment editor;
    public final String url;

    public BackgroundImageLoadListener(int kind, VideoEditorFragment editor, String url) {
        this.kind = kind;
        this.editor = editor;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (editor.loadingBar != null) {
            editor.loadingBar.setVisibility(View.GONE);
        }
        // The snackbar is anchored to the save button, so it is skipped whenever that button, the
        // activity or the attachment is missing.
        if (editor.isAdded() && editor.activity != null && editor.btnSave != null) {
            AppUtils.showSnackbar(editor.activity, editor.btnSave, com.admaker.videoeditor.R.string.err_process_img);
        }
        // Returning false lets Glide go on to its usual error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (editor.loadingBar != null) {
            editor.loadingBar.setVisibility(View.GONE);
        }
        // The flag is set before the drawable reaches the view, because this listener runs ahead
        // of the target.
        editor.backgroundLoaded = true;
        return false;
    }
}
