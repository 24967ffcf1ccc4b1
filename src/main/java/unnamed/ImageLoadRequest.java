/*
 * A holder with image-style fields, but load() only shows url as a short toast near the top
 * centre. Of the fields, load() reads only anchor, url and size, so the others have no effect on
 * it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A short hint shown over the editor (e.g. "Click on lock icon to fix position"): url holds the
 * text; load() shows it near the top of the screen. The look settings and callback are kept for
 * the caller.
 */
public class ImageLoadRequest {
    public final View anchor;
    public String url;
    public boolean fadeIn;
    public boolean skipMemoryCache;
    public float cornerRadius;
    /**
     * Used as the toast's vertical offset in pixels from the top.
     */
    public int size;
    public ImageLoadCallback callback;

    public ImageLoadRequest(View anchor) {
        this.anchor = anchor;
    }

    public void load() {
        // With no anchor, or null or empty text, nothing is shown.
        if (anchor == null || url == null || url.isEmpty()) {
            return;
        }
        Toast toast = Toast.makeText(anchor.getContext(), url, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, size);
        toast.show();
    }
}
