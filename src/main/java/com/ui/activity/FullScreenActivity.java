/*
 * Shows one media file full screen: a gif in the GifImageView, an mp4 in the player view through
 * AudioManager, any other file through ImageLoader, or a placeholder image when the path is
 * missing or invalid. The path, orientation and width/height ratio come from intent extras and set
 * the screen orientation and the card's aspect ratio. onPause pauses mp4 playback and later
 * onResume calls restart it. Player errors replay the file until a retry limit, then show a
 * snackbar and record the error to Crashlytics.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.MyCardView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdManager;
import unnamed.AdPosition;
import unnamed.ApiEndpoints;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AudioManager;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.DeviceUtils;
import unnamed.FragmentUtils;
import unnamed.GlideListener;
import unnamed.ImageLoader;
import unnamed.PathUtils;
import unnamed.PlayerEventListener;

public class FullScreenActivity extends BaseActivity implements PlayerEventListener{
    public GifImageView gifView;
    public MyCardView cardView;
    public StyledPlayerView playerView;
    public ImageLoader imageLoader;
    public ImageView closeButton;
    /**
     * Both ratio parts default to 1, which the sizing step below treats as no ratio given.
     */
    public float imageRatioWidth = 1f;
    public float imageRatioHeight = 1f;
    public String imagePath;
    public int orientation;
    public LinearLayout anchorView;
    /**
     * Counts consecutive player errors handled by replaying; reset to 0 once the limit is
     * reported.
     */
    public int errorCount = 0;
    public FrameLayout bannerAdContainer;
    /**
     * True until the first onResume, which must not restart playback that onCreate already
     * started.
     */
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_full_screen_image);
        imageLoader = new ImageLoader(getApplicationContext());
        gifView = (GifImageView) findViewById(R.id.imageViewTest);
        cardView = findViewById(R.id.layoutFHostFront);
        closeButton = findViewById(R.id.btnClose);
        anchorView = findViewById(R.id.anchorView);
        bannerAdContainer = findViewById(R.id.bannerAdView);
        playerView = (StyledPlayerView) findViewById(R.id.firstSurface);
        playerView.setRepeatToggleModes(2);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        Intent pIntent = getIntent();
        if (pIntent != null) {
            imagePath = pIntent.getStringExtra("img_path");
            // Missing orientation defaults to portrait; any other value locks landscape below.
            orientation = pIntent.getIntExtra("orientation", ApiEndpoints.ORIENTATION_PORTRAIT);
            imageRatioWidth = pIntent.getFloatExtra("image_ratio_width", 1f);
            imageRatioHeight = pIntent.getFloatExtra("image_ratio_height", 1f);
        }
        if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (cardView == null){
            cardView = findViewById(R.id.layoutFHostFront);
        }
        // Both parts must differ from 1 to use their ratio: width 16 and height 9 give 16 / 9 ≈
        // 1.78, while width 1.5 with height 1 falls back to ratio 1.
        if (imageRatioHeight != 1f && imageRatioWidth != 1f) {
            cardView.setAspectRatio((imageRatioWidth / imageRatioHeight), imageRatioWidth, imageRatioHeight);
        } else {
            cardView.setAspectRatio(1f, imageRatioWidth, imageRatioHeight);
        }
        // The banner is requested only when orientation equals 1.
        if (orientation == 1) {
            if(bannerAdContainer != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, AdPosition.TOP);
            }
        }
        closeButton.setOnClickListener(new ClickHandler(this, 10));
        try {
            if (imagePath != null && !imagePath.isEmpty() && PathUtils.isValidFile(imagePath)) {
                String extension = PathUtils.getExtension(imagePath);
                // -1 selects the default branch; each hash case is confirmed with equals, so any
                // other extension, including upper-case "GIF" or "MP4", is shown through
                // ImageLoader.
                byte b = -1;
                switch (extension.hashCode()) {
                    case 102340:
                        if (extension.equals("gif")) {
                            b = 0;
                            break;
                        }
                        break;
                    case 108273:
                        if (extension.equals("mp4")) {
                            b = 1;
                            break;
                        }
                        break;
                }
                switch (b) {
                    case 0:
                        playerView.setVisibility(View.GONE);
                        gifView.setVisibility(View.VISIBLE);
                        try {
                            gifView.setImageURI(Uri.parse(PathUtils.toPath(imagePath)));
                        } catch (Throwable t) {
                            // Where the gif library's native part cannot load, the image loader shows the gif.
                            imageLoader.load(gifView, PathUtils.toPath(imagePath), new GlideListener(1));
                        }
                        return;
                    case 1:
                        // Starts mp4 playback at full volume and hides the gif view.
                        AudioManager.getInstance().play(playerView, true, 3, imagePath, this, 2, true);
                        if(AudioManager.getInstance().player != null) {
                            AudioManager.getInstance().player.setVolume(1.0f);
                        }
                        gifView.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        return;
                    default:
                        gifView.setVisibility(View.VISIBLE);
                        playerView.setVisibility(View.GONE);
                        imageLoader.load(gifView, PathUtils.toPath(imagePath), new GlideListener(1));
                        return;
                }
            } else {
                // A null, empty or invalid path shows the loader drawable and nothing else.
                gifView.setImageResource(R.drawable.app_img_loader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onTimeLineChanged() {
    }

    @Override
    public final void onPlayerDestroy() {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException e) {
        // Trace: errors 1 to 11 each replay the file and raise errorCount to 11; the 12th error
        // passes the check, shows the snackbar, records the error and resets the count.
        if (errorCount > 10) {
            try {
                if (playerView != null) {
                    AppUtils.showSnackbar(this, playerView, anchorView, "We encountered a problem while processing the video. Please try again.");
                }
            } catch (Throwable e2){
                e2.printStackTrace();
            }
            FragmentUtils.recordError(DeviceUtils.buildError("FullScreenActivity", e, imagePath), FirebaseCrashlytics.getInstance());
            errorCount = 0;
            return;
        }
        AudioManager.getInstance().play(playerView, false, 0, imagePath, this, 2, true);
        errorCount++;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only mp4 files are paused; gif and image views need no pause.
        if (imagePath != null && !imagePath.isEmpty() && PathUtils.isValidFile(imagePath)) {
            if ("mp4".equals(PathUtils.getExtension(imagePath))) {
                AudioManager.getInstance().pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (imagePath != null && !imagePath.isEmpty() && PathUtils.isValidFile(imagePath)) {
            if ("mp4".equals(PathUtils.getExtension(imagePath))) {
                if (PathUtils.isValidFile(imagePath)) {
                    // The first resume follows onCreate, which already started playback, so it
                    // only clears the flag; later resumes restart the mp4 after onPause paused it.
                    if (!firstResume) {
                        AudioManager.getInstance().play(playerView, true, 3, imagePath, this, 2, true);
                    }
                    firstResume = false;
                }
            }
        }
        // Hides the banner if the user is ad-free by the time the screen resumes.
        if (AppPreferences.getInstance().isAdFree()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }
        }
    }
}
