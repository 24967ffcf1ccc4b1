/*
 * Inflates the settings layout and wires two buttons to itself; on a tap it asks the host
 * BaseFragmentActivity to show a new learn-list fragment, titled from string resources.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.admaker.videoeditor.R;
import com.ui.activity.BaseFragmentActivity;

/**
 * The settings screen (BaseFragmentActivity, 1): its entries open the learn lists, the designs
 * (LearnDesignFragment) and the tools (LearnToolsFragment), in the same activity.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.btnLearnDesign).setOnClickListener(this);
        view.findViewById(R.id.btnLearnTools).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, so the title comes back whenever this screen returns to the front, for
        // example after going back from a learn list.
        if (baseActivity != null) baseActivity.setTitle(getString(R.string.settings));
    }

    @Override
    public void onClick(View view) {
        // Returns if the host is another activity type or the fragment is detached; getString
        // needs an attached fragment.
        if (!(baseActivity instanceof BaseFragmentActivity) || !isAdded()) return;
        BaseFragmentActivity host = (BaseFragmentActivity) baseActivity;
        if (view.getId() == R.id.btnLearnDesign) {
            host.openFragment(new LearnDesignFragment(), getString(R.string.learn_design));
        } else if (view.getId() == R.id.btnLearnTools) {
            host.openFragment(new LearnToolsFragment(), getString(R.string.learn_tools));
        }
    }
}
