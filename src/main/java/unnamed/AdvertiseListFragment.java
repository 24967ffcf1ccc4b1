package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;

/**
 * The screen listing the app's own ads, loaded a page at a time.
 */
public class AdvertiseListFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The ads shown; the last one is the loading row while a page loads. */
    public java.util.ArrayList advertiseList = new java.util.ArrayList();
    public androidx.recyclerview.widget.RecyclerView.Adapter advertiseAdapter;

    /** The app's ads come in one list, so there is no further page to load. */
    public void onLoadMore(int page, Boolean isLoadMore) {
    }
}
