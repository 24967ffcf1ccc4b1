/*
 * Keeps sticker rotation state; rotateBy adds degrees and wraps the sum with %.
 */
package unnamed;

import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Rotates the selected sticker to a picked angle.
 */
public class AngleEditorFragment extends Fragment {
    public static int requestCode;

    public int selectedAngle;

    public int currentRotation = 360;

    public TextView txtAngle;

    public float rotation;

    /**
     * Turns the sticker by the given degrees.
     */
    public static void rotateBy(AngleEditorFragment fragment, int degrees) {
        // Java's % keeps the sign, so -90 from 0 gives -90, while 350 plus 20 gives 10.
        fragment.rotation = (fragment.rotation + degrees) % 360;
    }
}
