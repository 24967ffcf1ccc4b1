/*
 * Shows a saved image after export, with share, rate, delete and navigation buttons and ads around
 * them. onCreate reads the image path, orientation and aspect ratio from the launching Intent,
 * sizes the preview card from the ratio, and queues the image load. Home, back and preview clicks
 * first store a code in action, then go through showAdThenProceed. navigateByAction later reads
 * that code from an ad callback or directly, so the click handler must set action before the ad
 * step starts. When the app is ad-free, every ad step is skipped and the ad views are hidden.
 */
package com.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.google.android.gms.ads.LoadAdError;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import unnamed.ActivityCallback;
import unnamed.AdCallbacks;
import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ColorCompat;
import unnamed.ApiEndpoints;
import unnamed.RatingIconType;
import unnamed.ClickListener;
import unnamed.ConfirmDialog;
import unnamed.ImagePreloadTask;
import unnamed.ImageLoader;
import unnamed.PathUtils;
import unnamed.RateCallback;
import unnamed.RateDialogBuilder;
import unnamed.RateDialogPresenter;
import unnamed.ViewTagStore;
import unnamed.AdvertiseDataManager;

public class ShareImgActivity extends BaseActivity implements View.OnClickListener, AdCallbacks {
    public static final int DEFAULT_MODE = 0;
    /**
     * Path of the exported image, taken from the "img_path" extra; it is passed to the share calls
     * and forwarded to the full-screen preview.
     */
    public String imagePath = null;
    public LinearLayout adLayout;
    public ImageView templateImage;
    public ImageLoader imageLoader;
    public MyCardView hostCardView;
    public ImageView backButton, homeButton, rateButton, playVideoIcon, playGifIcon;
    public RelativeLayout templateContainer;
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * Width and height parts of the image ratio; both default to 1.0 (square) when the extras are
     * absent.
     */
    public float ratioWidth = 1.0f, ratioHeight = 1.0f;
    public ProgressDialog progressDialog;
    public ImageView emailButton, messengerButton, facebookButton, whatsappButton, instaButton, shareButton, rateUsButton, deleteButton;
    public RecyclerView adRecycler;
    /**
     * action holds the pending navigation: 0 means none, 1 home, 2 back, 3 full-screen preview.
     */
    public int orientation, action = 0;
    public CardView mainCardView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(getApplicationContext());
        setContentView(R.layout.activity_share_new);

        backButton = findViewById(R.id.btnBack);
        homeButton = findViewById(R.id.btnHome);
        rateButton = findViewById(R.id.btnRate);

        playVideoIcon = findViewById(R.id.icPlayVideo);

        playGifIcon = findViewById(R.id.icPlayGIF);

        templateContainer = findViewById(R.id.templateViewContainer);

        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.txtLoading);

        templateImage = findViewById(R.id.templateView);
        hostCardView = findViewById(R.id.layoutFHostFront);

        emailButton = findViewById(R.id.btnEmail);
        messengerButton = findViewById(R.id.btnMessenger);
        facebookButton = findViewById(R.id.btnFB);
        whatsappButton = findViewById(R.id.btnWP);
        instaButton = findViewById(R.id.btnInsta);
        shareButton = findViewById(R.id.btnShare);
        rateUsButton = findViewById(R.id.btnRateUs);
        deleteButton = findViewById(R.id.btnDel);

        adLayout = findViewById(R.id.layAdvertise);
        adRecycler = findViewById(R.id.listAllAd);

        Intent intent = getIntent();
        if (intent != null) {
            // Orientation defaults to 1 when the extra is missing; it decides whether a native ad
            // is loaded and is forwarded to the preview.
            imagePath = intent.getStringExtra("img_path");
            orientation = intent.getIntExtra("orientation", 1);
            ratioWidth = intent.getFloatExtra("image_ratio_width", 1.0f);
            ratioHeight = intent.getFloatExtra("image_ratio_height", 1.0f);
        }
        // For example, 16 by 9 gives about 1.78 and the defaults give 1.0; a ratioHeight of 0
        // would give an infinite or NaN ratio.
        float ratioDimension = (ratioWidth / ratioHeight);
        hostCardView.setAspectRatio(ratioDimension, ratioWidth, ratioHeight);

        // The Handler is bound to the main thread, so the preload runs after onCreate returns,
        // once the views are attached.
        new Handler().post(new ImagePreloadTask(this, 3, imagePath, false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adRecycler.setLayoutManager(layoutManager);
        WeakHashMap viewMap = ViewTagStore.viewMap;
        // Nested scrolling is turned off so the ad list scrolls along with its parent instead of
        // on its own.
        ViewCompat.setNestedScrollingEnabled(adRecycler, false);

        mainCardView = findViewById(R.id.card_view_main_container);
        if (!AppPreferences.getInstance().isAdFree()) {
            // The native ad is loaded only when the orientation matches the ad orientation
            // constant.
            if (orientation == ApiEndpoints.AD_ORIENTATION) {
                AdManager.getInstance().loadNativeAdWithParent(this, (FrameLayout) findViewById(R.id.adView_F), mainCardView, false);
            }
            if (AdManager.getInstance() != null) {
                // Preloads the SAVE interstitial now, so showAdThenProceed can show it later
                // without a wait.
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.SAVE);
            }
        }
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        instaButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        templateContainer.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving its window once the activity is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (AdManager.getInstance() != null) {
            // Cancels the ad manager's timer so it does not keep running for a destroyed activity.
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // The rate prompt is built on every resume; any failure is only logged, so the screen
        // still works.
        try {
            if (AppUtils.isValidContext(this)) {
                RateDialogBuilder builder = new RateDialogBuilder(this);
                builder.appIcon = ColorCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.appName = getString(com.karumi.dexter.R.string.app_name);
                builder.cancelable = false;
                // forceShow is false here, unlike the rate button in onClick, which sets it to
                // true.
                builder.forceShow = false;
                builder.playStoreUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new RateCallback(this, 6);
                new RateDialogPresenter(builder.context, builder).show(RatingIconType.LOTTIE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (!AppPreferences.getInstance().isAdFree()) {
            ArrayList arrayList = new ArrayList<>(AdvertiseDataManager.getInstance().getAdvertiseList());
            // A shuffled copy is made when adverts exist; when the list is empty, the advert
            // section is hidden.
            if (arrayList.size() > 0) {
                Collections.shuffle(arrayList);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            // Ad-free users get neither the native ad card nor the advert list. The null checks
            // cover a resume that happens after the views are gone.
            if (mainCardView != null) {
                mainCardView.setVisibility(View.GONE);
            }
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDel:
                try {
                    // The delete confirmation dialog uses these texts: title, message, confirm
                    // label and cancel label.
                    ConfirmDialog yesNoDialog = ConfirmDialog.newInstance(
                            getString(R.string.dialog_confirm),
                            getString(R.string.del_dialog),
                            getString(R.string.delete),
                            getString(R.string.no)
                    );
                    yesNoDialog.listener = new ActivityCallback(this, 3);
                    Dialog dialog = yesNoDialog.createDialog(this);
                    // createDialog may return null, in which case nothing is shown.
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;

            case R.id.btnShare:
                AppUtils.shareImage(this, PathUtils.resolvePath(imagePath), "");
                break;

            case R.id.btnFB:
                // Each of these buttons passes the package name of one target app to the share
                // helper, along with the resolved image path.
                AppUtils.shareImage(this, PathUtils.resolvePath(imagePath), "com.facebook.katana");
                break;
            case R.id.btnWP:
                AppUtils.shareImage(this, PathUtils.resolvePath(imagePath), "com.whatsapp");
                break;
            case R.id.btnInsta:
                AppUtils.shareImage(this, PathUtils.resolvePath(imagePath), "com.instagram.android");
                break;
            case R.id.btnHome:
                // action must be set before the ad step, because the ad callbacks read it when
                // they navigate.
                action = 1;
                showAdThenProceed();
                break;
            case R.id.btnBack:
                action = 2;
                showAdThenProceed();
                break;

            case R.id.btnRate:
                try {
                    if (AppUtils.isValidContext(this)) {
                        RateDialogBuilder builder = new RateDialogBuilder(this);
                        builder.appIcon = ColorCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                        builder.appName = getString(com.karumi.dexter.R.string.app_name);
                        builder.cancelable = false;
                        builder.forceShow = true;
                        builder.playStoreUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        builder.listener = new ClickListener(this, 9);
                        new RateDialogPresenter(builder.context, builder).show(RatingIconType.LOTTIE);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;

            case R.id.btnRateUs:
                if (AppUtils.isValidContext(this)) {
                    // Opens the store listing built from this app's own package id, with no
                    // dialog.
                    AppUtils.openUrl(this, "http://play.google.com/store/apps/details?id=" + getPackageName());
                }
                break;

            case R.id.templateViewContainer:
                action = 3;
                showAdThenProceed();
                break;
        }
    }

    // Actions: 1 = home, 2 = back, 3 = full screen preview
    public final void showAdThenProceed() {
        // Ad-free users navigate at once. Otherwise navigation waits for onAdClosed or
        // notLoadedYetGoAhead. If the context is not valid, neither an ad nor navigation happens.
        if (AppPreferences.getInstance().isAdFree()) {
            navigateByAction();
        } else {
            // The condition reduces to action == 3. For example, home (1) gives false and preview
            // (3) gives true.
            boolean isFullScreenPreview = action != 1 && action != 2 && action == 3;
            if (AppUtils.isValidContext(this)) {
                AdManager.getInstance().showInterstitialAd(this, this, AdPlacement.SAVE, isFullScreenPreview);
            }
        }
    }

    @Override
    public final void showProgressDialog() {
        String message = getString(R.string.loading_ad);
        // The dialog is created only once and reused later. The later branches refresh the message
        // and show it again if it was hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // It cannot be cancelled, so the user cannot skip the wait while the ad loads.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else if (!progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public final void hideProgressDialog() {
        // The dialog is not dismissed while the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onAdClosed() {
        // Closing the ad continues with the action chosen before the ad was shown.
        navigateByAction();
    }

    @Override
    public final void notLoadedYetGoAhead() {
        // When no interstitial is ready, the chosen action still goes ahead without one.
        navigateByAction();
    }

    public final void navigateByAction() {
        // With action still at 0, nothing happens.
        switch (action) {
            case 1:
                Intent homeIntent = new Intent(this, NEWBusinessCardMainActivity.class);
                // These flags clear the task, so the home screen becomes the only activity;
                // "showDialog" is set to 1 on the way.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("showDialog", 1);
                startActivity(homeIntent);
                break;

            case 2:
                finish();
                break;

            case 3:
                // Forwards the same path, orientation and ratio that this screen received, so the
                // preview is sized the same way.
                Intent fullIntent = new Intent(this, FullScreenActivity.class);
                fullIntent.putExtra("orientation", orientation);
                fullIntent.putExtra("img_path", imagePath);
                fullIntent.putExtra("image_ratio_width", ratioWidth);
                fullIntent.putExtra("image_ratio_height", ratioHeight);
                startActivity(fullIntent);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

    }


}
