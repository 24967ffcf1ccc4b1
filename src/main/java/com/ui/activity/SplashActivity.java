/*
 * Runs the launch screen. It pins the font scale, chooses a launch mode from saved login and
 * open-count values, and blocks rooted devices with an exit dialog. It records the date of use and
 * then starts a loading timer that drives a progress bar and counter. Navigation runs through
 * navigateWhenReady, which only posts the navigate task when both readyToNavigate and isResumed
 * are true. onPause clears isResumed and onResume sets it again.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DateFormats;
import unnamed.ExitDialogListener;
import unnamed.ConfirmDialog;
import unnamed.ImageLoader;
import unnamed.Initializer;
import unnamed.LoadingTimer;
import unnamed.NavigateTask;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "SplashActivity";
    public ImageLoader imageLoader;
    public RelativeLayout rootView, splashView;
    public CountDownTimer countDownTimer;
    /**
     * Starts false and is checked in navigateWhenReady; this class never sets it to true.
     */
    public boolean readyToNavigate = false;
    public boolean isResumed = true;
    public boolean isRooted = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppUtils.isValidContext(this)) {
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (!(configuration == null || displayMetrics == null)) {
                // A scale of 1.0 makes scaled text use plain density, so the system font-size
                // setting does not enlarge the layout.
                configuration.fontScale = 1.0F;
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
                getResources().updateConfiguration(configuration, displayMetrics);
            }
        }
        this.imageLoader = new ImageLoader(getApplicationContext());
        setContentView(R.layout.activity_splash);
        // Users who are not logged in, or logged in with an open count above 1, get launch mode 1.
        // For example, a logged-in user with a count of 1 gets mode 3.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
            AppPreferences.getInstance().setLaunchMode(1);
        } else if (AppPreferences.getInstance().preferences.getInt("app_open_count", 0) > 1) {
            AppPreferences.getInstance().setLaunchMode(1);
        } else {
            AppPreferences.getInstance().setLaunchMode(3);
        }
        if (AppUtils.isValidContext(this)) {
            isRooted = CommonUtils.isRooted();
            // On a rooted device, only the exit dialog is shown and onCreate returns early. No
            // views are bound and no loading timer is started.
            if (isRooted) {
                try {
                    ConfirmDialog sample_Dialog = ConfirmDialog.newInstance(getString(R.string.closing_title), getString(R.string.closing_msg), getString(R.string.exit_app), "");
                    sample_Dialog.listener = new ExitDialogListener(2);
                    Dialog dialog = sample_Dialog.createDialog(this);
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
        }
        this.rootView = findViewById(R.id.rootView);
        this.splashView = findViewById(R.id.splashView);
        TextView tvLoadingCounter = findViewById(R.id.loadingCounter);
        ProgressBar mHorizontalProgress = findViewById(R.id.horizontal_progress);
        TextView mAppVersion = findViewById(R.id.appVersion);
        new Initializer(this, 1).initialize();
        AppPreferences prefs = AppPreferences.getInstance();
        SimpleDateFormat simpleDateFormat = DateFormats.DATE_FORMAT;
        Date date = new Date();
        String format = DateFormats.DATE_FORMAT.format(date);
        // commit writes today's formatted date synchronously before the timer starts.
        prefs.editor.putString("app_use_date", format);
        prefs.editor.commit();
        mAppVersion.setText(AppInfo.getInstance().getVersionName());
        this.splashView.setVisibility(View.VISIBLE);
        // Logged-in users get a progress bar with 4 steps and timer mode 0. Others get 9 steps and
        // mode 1.
        if (AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
            mHorizontalProgress.setMax(4);
            this.countDownTimer = new LoadingTimer(this, mHorizontalProgress, tvLoadingCounter, 0).start();
        } else {
            mHorizontalProgress.setMax(9);
            this.countDownTimer = new LoadingTimer(this, mHorizontalProgress, tvLoadingCounter, 1).start();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its ticks from touching views after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.splashView != null) {
            this.splashView.removeAllViews();
            this.splashView = null;
        }
        if (this.rootView != null) {
            this.rootView.removeAllViews();
            this.rootView = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        this.readyToNavigate = false;
        this.isResumed = false;
        this.isRooted = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so that navigateWhenReady will not start navigation while the screen is in the
        // background.
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.isRooted) {
            this.isResumed = true;
            navigateWhenReady();
        }
        // isResumed must be true before navigateWhenReady checks it.
        this.isResumed = true;
        navigateWhenReady();
    }

    public final void navigateWhenReady() {
        if (this.readyToNavigate && this.isResumed) {
            // Posted to the main thread, so the navigate task runs after the current lifecycle
            // callback has finished.
            new Handler().post(new NavigateTask(this, 24));
        }
    }
}
