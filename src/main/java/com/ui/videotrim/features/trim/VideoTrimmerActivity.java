/*
 * Hosts a video trimmer screen and decides what happens to the trimmed file. onCreate binds the
 * layout, reads the source video and target aspect ratio from intent extras, and hands the video
 * to the trimmer view with this activity as its listener. When the view reports a finished trim,
 * onTrimFinished measures the output's size and duration and reduces both the video's and the
 * target's dimensions to ratio strings. It then either returns the result to the caller or asks
 * whether to crop. The lifecycle methods keep the trimmer's playback, ad container and static
 * progress dialog in step with the screen.
 */
package com.ui.videotrim.features.trim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.MergedDataBinderMapper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.R;
import com.ui.videotrim.widget.VideoTrimmerView;

import java.io.IOException;

import unnamed.ActivityTrimBinding;
import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BinderMapperHolder;
import unnamed.Constants;
import unnamed.ConfirmDialog;
import unnamed.CropDialogListener;
import unnamed.DataSourceFactory;
import unnamed.DialogClickListener;
import unnamed.FileDataSource;
import unnamed.FragmentUtils;
import unnamed.ImageLoader;
import unnamed.AudioManager;
import unnamed.PathUtils;
import unnamed.VideoFormat;
import unnamed.VideoSize;
import unnamed.VideoTrimListener;

public class VideoTrimmerActivity extends BaseActivity implements VideoTrimListener {

    public String selectedVideo = "";
    public ActivityTrimBinding binding;
    public int trimState = 0;
    public View decorView;
    public boolean fromBackground = false;
    /**
     * Target ratio dimensions from the intent; when either is 0, onTrimFinished falls back to a
     * 16:9 target.
     */
    public float ratioWidth = 0;
    public float ratioHeight = 0;
    public boolean createYourOwn = false;
    public float sampleHeight = 0;
    /**
     * Pixel size of the last trimmed output measured in onTrimFinished; an unreadable format
     * leaves earlier values, and 0 in either makes the video ratio default to 16:9.
     */
    public int videoWidth;
    public int videoHeight;
    public CardView cardContainer;
    /**
     * Static so one shared dialog is shown by showProgressDialog and dismissed by onTrimFinished.
     */
    public static AlertDialog progressDialog;
    public static ProgressBar progressBar;
    public static TextView progressText;
    /**
     * Set in onTrimFinished from the loader's duration, or from PathUtils when that yields 0.
     */
    public long durationMillis = 0;
    public int videoAspectWidth = 0;
    public int videoAspectHeight = 0;
    public int targetAspectWidth = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from setup is printed rather than rethrown, so the activity stays open
        // even if binding or loading failed.
        try {
            setupVideoTrimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupVideoTrimmer() {
        // Bind the inflated layout
        DataBinderMapperImpl mapperImpl = BinderMapperHolder.mapper;
        setContentView(com.admaker.videoeditor.R.layout.activity_video_trim);
        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = content.getChildCount();
        MergedDataBinderMapper mapper = BinderMapperHolder.mapper;
        ActivityTrimBinding trimBinding;
        // A layout with a single root child is bound from that view; otherwise every child of the
        // content frame is collected in order and bound together.
        if (childCount == 1) {
            trimBinding = mapper.b(content.getChildAt(childCount - 1));
        } else {
            View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                views[i] = content.getChildAt(i);
            }
            trimBinding = mapper.c(views);
        }
        binding = trimBinding;

        decorView = getWindow().getDecorView();
        // The local copy is what loadVideo receives; the field is set only when an intent exists,
        // so without one both stay empty.
        String selectedVideo = "";
        Intent intent = getIntent();
        if (intent != null) {
            selectedVideo = intent.getStringExtra("selected_video");
            intent.getBooleanExtra("bg_video", false);
            fromBackground = intent.getBooleanExtra("Background_video", false);
            createYourOwn = intent.getBooleanExtra("selected_create_your_own", false);
            sampleHeight = Float.valueOf(intent.getFloatExtra("sample_height", 0));
            float sampleWidth = Float.valueOf(intent.getFloatExtra("sample_width", 0));
            // In the create-your-own flow the target ratio comes from the sample dimensions;
            // otherwise it comes from the image ratio extras, each 0 when absent.
            if (createYourOwn) {
                ratioHeight = sampleHeight;
                ratioWidth = sampleWidth;
            } else {
                ratioWidth = Float.valueOf(intent.getFloatExtra("image_ratio_width", 0));
                ratioHeight = Float.valueOf(intent.getFloatExtra("image_ratio_height", 0));
            }
            this.selectedVideo = selectedVideo;
        }
        //init videoTrimmer view and load video source
        if (binding.trimmerView != null) {
            // Registers this activity for onTrimFinished callbacks, then loads the selected video,
            // passing fromBackground through to the view.
            binding.trimmerView.setOnTrimVideoListener(this);
            binding.trimmerView.loadVideo(Uri.parse(selectedVideo), fromBackground);
        }

    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Called with the trimmed file's path; withoutCancel chooses which crop prompt appears when
     * ratios differ. The progress dialog is closed first, and a failed dismiss is logged rather
     * than thrown.
     */
    @Override
    public final void onTrimFinished(String path, boolean withoutCancel) {
        // Dismiss the progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable e) {
                AppUtils.logException(e);
            }
        }
        // Rewinds the trimmer preview to the start of the selected range before the result is
        // handled.
        binding.trimmerView.seekToRangeStart();
        if (AppUtils.isActivityValid(VideoTrimmerActivity.this)) {
            if (path != null && !path.isEmpty()) {
                // Measurement runs only for a non-empty path that exists, on a live activity;
                // otherwise the size fields keep earlier values and durationMillis is unchanged.
                if (PathUtils.exists(path)) {
                    FileDataSource dataSource = new FileDataSource(path);
                    DataSourceFactory factory = new DataSourceFactory(VideoTrimmerActivity.this, 0);
                    ImageLoader loader = new ImageLoader(factory);
                    try {
                        // Load errors are printed, and the format and duration are still read
                        // afterwards from whatever the loader holds.
                        loader.load(dataSource);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    VideoFormat videoFormat = (VideoFormat) loader.format;
                    if (videoFormat != null) {
                        VideoSize size = new VideoSize(videoFormat.width, videoFormat.height);
                        videoWidth = size.width();
                        videoHeight = size.height();
                    }
                    float duration = loader.getDuration();
                    // The loader's value is divided by 1000 and truncated, so 12,345,678 becomes
                    // 12345; a result of 0 triggers the PathUtils fallback.
                    durationMillis = (long) (duration / 1000F);
                    if (durationMillis == 0) {
                        durationMillis = PathUtils.getVideoDuration(VideoTrimmerActivity.this, Uri.parse(PathUtils.toUriPath(path)));
                        // When both sources return 0, the path is reported to Crashlytics, but
                        // durationMillis stays 0 and the flow continues.
                        if (durationMillis == 0) {
                            String appName = getString(R.string.app_name);
                            String msg = AppUtils.buildErrorMessage(
                                    "VideoTrimmerActivity",
                                    "getVideoDuration()",
                                    "MediaMetadataRetriever  " + "& M4M returns 0 duration of given video path !! ",
                                    "VideoPath :- " + path,
                                    21101,
                                    appName,
                                    "MediaMetadataRetriever & M4M both are failed to getVideoDuration!! " +
                                            "||  videoDurationInMillis = " + durationMillis
                            );
                            if (FirebaseCrashlytics.getInstance() != null) {
                                FragmentUtils.logError(msg, FirebaseCrashlytics.getInstance());
                            }
                        }
                    }
                }
            }
        }
        //getting video ratio from selected video
        String videoRatio = "16:9";
        // Without a measured size the video ratio defaults to 16:9.
        if (videoWidth != 0 && videoHeight != 0) {
            videoRatio = Constants.getAspectRatio(videoWidth, videoHeight);
        }
        // Spaces are removed before splitting on the colon, so "4 : 3" yields 4 and 3. The string
        // must hold a colon and numeric parts, or the index or parse throws.
        videoRatio = videoRatio.replace(" ", "");
        String[] videoRatioParts = videoRatio.split(":");
        String video_ratio_width = videoRatioParts[0];
        String video_ratio_height = videoRatioParts[1];
        videoAspectWidth = Integer.parseInt(video_ratio_width);
        videoAspectHeight = Integer.parseInt(video_ratio_height);

        // Target ratio the video is cropped to
        String targetRatio = "16:9";
        if (ratioWidth != 0 && ratioHeight != 0) {
            // Float ratios are truncated to int before reduction, so 9.6 by 16.4 is passed as 9
            // and 16.
            targetRatio = Constants.getAspectRatio((int) ratioWidth, (int) ratioHeight);
        }
        String[] targetRatioParts = targetRatio.replace(" ", "").split(":");
        String targetRatioWidth = targetRatioParts[0];
        String targetRatioHeight = targetRatioParts[1];
        targetAspectWidth = Integer.parseInt(targetRatioWidth);
        int targetAspectHeight = Integer.parseInt(targetRatioHeight);

        // Background requests return the trimmed path and the originally selected video with
        // RESULT_OK, without comparing ratios; a null path leaves the screen open.
        if (fromBackground) {
            if (path != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected_trim_video", path);
                returnIntent.putExtra("selected_video", selectedVideo);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        } else {
            // Both terms must match for the same ratio; 16:9 against 16:10 offers cropping.
            if (videoAspectWidth == targetAspectWidth && videoAspectHeight == targetAspectHeight) {
                // Matching ratios need no crop. The trimmed path goes under both keys with
                // RESULT_CANCELED and back_video set, and the player is released before finishing.
                if (path != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("selected_trim_video", path);
                    returnIntent.putExtra("selected_video", path);
                    returnIntent.putExtra("back_video", true);
                    setResult(RESULT_CANCELED, returnIntent);
                    binding.trimmerView.release();
                    finish();
                }
            } else {
                // When withoutCancel is set, the dialog gets an empty last argument and listener
                // mode 1; otherwise it gets a cancel label and mode 0. Either is shown only if the
                // activity is still valid and createDialog returned a dialog.
                if (withoutCancel) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Crop Video?", "Do you want to Crop this video?", "Yes", "No", "");
                    confirmDialog.listener = new CropDialogListener(this, path, 1);
                    if (AppUtils.isActivityValid(VideoTrimmerActivity.this)) {
                        Dialog dialog = confirmDialog.createDialog(VideoTrimmerActivity.this);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } else {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Crop Video?", "Do you want to crop this video?", "Yes", "No", "cancel");
                    confirmDialog.listener = new CropDialogListener(this, path, 0);
                    if (AppUtils.isActivityValid(VideoTrimmerActivity.this)) {
                        Dialog dialog = confirmDialog.createDialog(VideoTrimmerActivity.this);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onPause() {
        // Playback is rewound and paused, and the ad container is hidden for ad-free users.
        // Failures there are printed, so setRestoreState(true) is still reached.
        super.onPause();
        binding.trimmerView.seekToRangeStart();
        VideoTrimmerView trimmerView = binding.trimmerView;
        try {
            if (AppPreferences.getInstance().isAdFree()) {
                View adContainer = trimmerView.adContainer;
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
            AudioManager.getInstance().pause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        binding.trimmerView.setRestoreState(true);
        try {
            AppPreferences.getInstance().isAdFree();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // Hides the card from the progress dialog for ad-free users; the card is null until
        // showProgressDialog has run.
        if (AppPreferences.getInstance().isAdFree()) {
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        }
        super.onResume();
        VideoTrimmerView trimmerView = binding.trimmerView;
        if (AppPreferences.getInstance().isAdFree()) {
            View adContainer = trimmerView.adContainer;
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
        // Re-prepare playback unless the next resume is to be skipped
        if (!trimmerView.skipNextResume) {
            // A paused view is prepared without autoplay; otherwise preparation passes true and
            // playback is started.
            if (trimmerView.isPaused) {
                AudioManager.getInstance().prepare(trimmerView.resumePlayerView, false, 0, String.valueOf(trimmerView.resumeVideoUri), trimmerView, 0, false);
            } else {
                AudioManager.getInstance().prepare(trimmerView.resumePlayerView, false, 0, String.valueOf(trimmerView.resumeVideoUri), trimmerView, 0, true);
                trimmerView.startPlayback();
            }
        }
        // Clearing the flag makes a skip apply to a single resume only.
        trimmerView.skipNextResume = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the trimmer's player once the activity is gone.
        binding.trimmerView.release();
        // The static dialog fields would otherwise keep this activity's views after it is gone.
        progressDialog = null;
        progressBar = null;
        progressText = null;
    }

    /**
     * The progress dialog, bar and text are static, so they refer to the most recently shown
     * dialog of any instance until an instance is destroyed. outputPath is handed to the cancel
     * button's listener.
     */
    public final void showProgressDialog(String outputPath) {
        // Nothing is shown for an invalid activity, and any failure while building the dialog is
        // printed and swallowed.
        if (AppUtils.isActivityValid(VideoTrimmerActivity.this)) {
            try {
                View dialogView = getLayoutInflater().inflate(com.admaker.videoeditor.R.layout.dialog_exit, null);
                progressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.progressBar);
                progressText = dialogView.findViewById(com.admaker.videoeditor.R.id.txtProgress);
                cardContainer = dialogView.findViewById(com.admaker.videoeditor.R.id.card_view_main_container);
                TextView textView = dialogView.findViewById(com.admaker.videoeditor.R.id.txtTitle);
                textView.setText("Trimming video...");
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        android.R.style.Theme_Material_Light_Dialog_Alert);
                // The native ad loads into the dialog's frame only for users who are not ad-free,
                // with cardContainer passed alongside.
                if (!AppPreferences.getInstance().isAdFree()) {
                    AdManager adManager = AdManager.getInstance();
                    FrameLayout frameLayout = dialogView.findViewById(com.admaker.videoeditor.R.id.adView_F);
                    adManager.loadNativeAdWithParent(VideoTrimmerActivity.this, frameLayout, cardContainer, true);
                }
                // Non-cancelable, so back presses and outside taps do not close it; the cancel
                // button's listener receives outputPath.
                builder.setCancelable(false);
                builder.setView(dialogView);
                builder.setNegativeButton(com.admaker.videoeditor.R.string.btn_cancel, new DialogClickListener(outputPath, 2));
                // builder.show creates and displays the dialog in one step; the static field lets
                // onTrimFinished dismiss it later.
                progressDialog = builder.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
