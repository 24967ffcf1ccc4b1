/*
 * Fragment base that caches the attaching context, and the AppCompatActivity if it is one. The
 * toolbar and dialog helpers work through that cached activity. A single progress dialog is
 * created lazily and reused, and onDestroy dismisses it so it does not outlive the fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity in baseActivity, sets or hides the host's
 * toolbar, and shows or hides one progress dialog.
 */
public class BaseFragment extends Fragment {
    public AppCompatActivity baseActivity;
    /** The context the fragment is attached to. */
    public Context context;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A context that is not an AppCompatActivity leaves baseActivity null, and the toolbar and
        // dialog methods then do nothing.
        if (context instanceof AppCompatActivity) {
            baseActivity = (AppCompatActivity) context;
        }
    }

    public void setToolbarTitle(String title) {
        if (baseActivity != null && baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().setTitle(title);
        }
    }

    public void hideToolbar() {
        if (baseActivity != null) {
            ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) actionBar.hide();
        }
    }

    /** Shows a spinner dialog the user cannot dismiss; hideProgressBar closes it. */
    public void showProgressBarWithoutHide() {
        // Does nothing when the activity has gone or the fragment is detached, since the dialog
        // needs a live window and getString needs an attached fragment.
        if (!AppUtils.isValidContext(baseActivity) || !isAdded()) return;
        // The dialog is built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(baseActivity);
            progressDialog.setMessage(getString(com.admaker.videoeditor.R.string.please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        // The isShowing check keeps repeated calls from showing it a second time.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a showing dialog from outliving the fragment's activity.
        hideProgressBar();
    }
}
