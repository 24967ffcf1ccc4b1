/*
 * Shows one fragment in a host layout under a toolbar set as the action bar. onCreate picks the
 * fragment from the intent's int extra and adds it once, openFragment swaps in another on the back
 * stack, and the up button acts as back. setTitle is overridden so that every title also lands on
 * the action bar.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.admaker.videoeditor.R;

import unnamed.BlogContentFragment;
import unnamed.PurchaseFragment;
import unnamed.ReverseVideoFragment;
import unnamed.SettingsFragment;

/**
 * Hosts one fragment under a toolbar, chosen by the int extra EXTRA_FRAGMENT_SIGNUP: 1 settings,
 * 4 purchase, 10 reverse video, 11 blog content. The "bundle" extra becomes the fragment's
 * arguments.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * The only values of the EXTRA_FRAGMENT_SIGNUP extra that show a fragment; any other value
     * finishes the screen.
     */
    public static final int FRAGMENT_SETTINGS = 1;
    public static final int FRAGMENT_PURCHASE = 4;
    public static final int FRAGMENT_REVERSE_VIDEO = 10;
    public static final int FRAGMENT_BLOG_CONTENT = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Starts empty. Only settings and purchase set a title in createFragment, so reverse
            // video and blog content keep it blank.
            getSupportActionBar().setTitle("");
        }
        // After recreation the fragment manager restores the shown fragment itself, so adding one
        // again would stack a second copy.
        if (savedInstanceState != null) return;
        Intent intent = getIntent();
        // An absent extra reads as 0, which creates no fragment and finishes the activity.
        Fragment fragment = createFragment(intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(intent.getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName())
                .commit();
    }

    private Fragment createFragment(int which) {
        switch (which) {
            case FRAGMENT_SETTINGS:
                setTitle(R.string.settings);
                return new SettingsFragment();
            case FRAGMENT_PURCHASE:
                setTitle(R.string.go_pro);
                return new PurchaseFragment();
            case FRAGMENT_REVERSE_VIDEO:
                return new ReverseVideoFragment();
            case FRAGMENT_BLOG_CONTENT:
                return new BlogContentFragment();
            default:
                return null;
        }
    }

    /** Shows fragment in place of the current one; back returns to the current one. */
    public void openFragment(Fragment fragment, String title) {
        setTitle(title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the up arrow through back handling, which pops a fragment added by
            // openFragment or else finishes.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
