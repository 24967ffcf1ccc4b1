/*
 * Fragment that inflates the video edit layout. In portrait only, it wires the edit-text button so
 * that a click asks editListener to open the background editor. When the view is destroyed it
 * drops both the button's click listener and the button reference. editListener is cleared on
 * destroy and again on detach. onTouch returns true, consuming any touch it receives.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.admaker.videoeditor.R;

public class VideoEditFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * When set, this must be a VideoEditorFragment, because onClick casts it to that type.
     */
    public OnFontSelectListener editListener;

    public LinearLayout editTextContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_edit_fragment, container, false);
        // The button is looked up only in portrait, so it stays null in landscape, and
        // onViewCreated checks the same condition before using it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            editTextContainer = view.findViewById(R.id.btnEditText);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            editTextContainer.setOnClickListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (editListener != null) {
            editListener = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unsets the click listener and the reference so the fragment does not hold the destroyed
        // view.
        if (editTextContainer != null) {
            editTextContainer.setOnClickListener(null);
            editTextContainer = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (editListener != null) {
            editListener = null;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onClick(View view) {
        // Only the edit-text button, and only with a listener set, opens the editor.
        if (view.getId() == R.id.btnEditText && editListener != null) {
            ((VideoEditorFragment) editListener).openBackgroundEditor();
        }
    }
}
