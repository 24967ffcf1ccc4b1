package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The eraser's import page, found by its class name as tag (TaskRunner kind 18).
 */
public class ImportFragment extends Fragment {
}
