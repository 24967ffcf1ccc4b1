/*
 * Shows two buttons that launch the system content picker for an image or a video. The result goes
 * through ImagePicker or VideoPicker to the parent BackgroundFragment. The request code sent with
 * each launch chooses the branch in onActivityResult. Each picker gets its callback before
 * handleResult, so the picked paths come back here. Only the first picked item is used. Nothing is
 * delivered when the fragment is no longer added or its parent is another kind of fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

/**
 * The "Pick Your Own" page of the background picker: an image or a video from the device. A
 * picked image goes to BackgroundFragment.openEditor (back to the caller, or a new design for
 * create-your-own); a picked video to BackgroundFragment.onVideoSelected (long ones are trimmed).
 */
public class PickYourOwnFragment extends Fragment {
    /**
     * The two codes tell the image result from the video result in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 4101;
    public static final int REQUEST_PICK_VIDEO = 4102;

    /** The view of the host that a message is anchored above. */
    public LinearLayout anchorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.fragment_pick_your_own, container, false);
        view.findViewById(com.admaker.videoeditor.R.id.btnPickImage).setOnClickListener(v -> pick("image/*", REQUEST_PICK_IMAGE));
        view.findViewById(com.admaker.videoeditor.R.id.btnPickVideo).setOnClickListener(v -> pick("video/*", REQUEST_PICK_VIDEO));
        return view;
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // A cancelled pick, a missing intent, or an activity that AppUtils.isActivityValid rejects
        // ends here, before any picker is built.
        if (resultCode != Activity.RESULT_OK || data == null || !AppUtils.isActivityValid(activity)) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            // The callback is set before handleResult so the picked paths have somewhere to go.
            ImagePicker picker = new ImagePicker(activity, 1);
            picker.callback = this::onImagesPicked;
            picker.handleResult(data);
        } else if (requestCode == REQUEST_PICK_VIDEO) {
            VideoPicker picker = new VideoPicker(activity, 1);
            picker.callback = this::onVideosPicked;
            picker.handleResult(data);
        }
    }

    private BackgroundFragment getBackgroundHost() {
        Fragment parent = getParentFragment();
        // isAdded is checked as well, because a result can arrive after the fragment has been
        // removed.
        return parent instanceof BackgroundFragment && isAdded() ? (BackgroundFragment) parent : null;
    }

    private void onImagesPicked(List<String> paths) {
        BackgroundFragment host = getBackgroundHost();
        if (host != null && paths != null && !paths.isEmpty()) {
            host.openEditor(paths.get(0));
        }
    }

    private void onVideosPicked(List list) {
        BackgroundFragment host = getBackgroundHost();
        // The list is raw, so its first element is checked with instanceof before the cast; an
        // empty path is not passed on.
        if (host != null && list != null && !list.isEmpty() && list.get(0) instanceof ChosenVideo) {
            String path = ((ChosenVideo) list.get(0)).getOriginalPath();
            if (path != null && !path.isEmpty()) {
                host.onVideoSelected(path);
            }
        }
    }
}
