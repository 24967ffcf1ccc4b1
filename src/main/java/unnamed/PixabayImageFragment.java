package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lists Pixabay images.
 */
public class PixabayImageFragment extends Fragment {

}
