package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lists quotes to pick from.
 */
public class QuoteListFragment extends Fragment {

}
