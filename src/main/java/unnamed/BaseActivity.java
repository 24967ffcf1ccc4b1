/*
 * A template for the activity lifecycle. Subclasses override getLayoutId and the three hooks, and
 * onCreate calls them in a fixed order. Because binding happens before the hooks run, the fields
 * bound by ButterKnife are already set inside setupToolbar, initData and setupEffects.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: an AppCompatActivity. An activity that names its layout in
 * getLayoutId gets it set and bound (ButterKnife) in onCreate, then setupToolbar (when the layout
 * has a toolbar), initData and setupEffects are called in that order.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, binding and every hook, so an activity that sets
        // its own content gets none of them.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding must come after setContentView, because the views it looks up exist only
            // after the layout is set.
            ButterKnife.bind(this);
            Toolbar toolbar = findViewById(com.admaker.videoeditor.R.id.toolbar);
            if (toolbar != null) {
                // Passes the toolbar wrapped in a RateCallback with the value 0; a layout without
                // the toolbar id skips this step.
                setupToolbar(new RateCallback(toolbar, 0));
            }
            initData();
            setupEffects();
        }
    }

    /** The layout onCreate sets and binds; 0 (the default) when the activity sets its own. */
    public int getLayoutId() {
        return 0;
    }

    /** Sets up the toolbar, held by the given callback's captured field. */
    public void setupToolbar(RateCallback rateCallback) {
    }

    /** Loads the screen's data, after the layout is bound. */
    public void initData() {
    }

    /** Sets up the screen's effects, after initData. */
    public void setupEffects() {
    }
}
