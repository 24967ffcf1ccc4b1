package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lists Pixabay videos.
 */
public class PixabayMediaFragment extends Fragment {

}
