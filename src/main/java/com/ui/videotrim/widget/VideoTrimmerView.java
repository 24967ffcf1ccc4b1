/*
 * A custom FrameLayout that previews a video in the shared player held by AudioManager, lets the
 * user mark a start and end on a RangeSeekBar laid over a strip of FFmpeg-extracted frames, and
 * cuts that range with FFmpeg. loadVideo must run first: it prepares the player, reads the
 * duration, builds the range bar once, starts frame extraction and fixes the output directory.
 * togglePlayback, seekToRangeStart and schedulePositionUpdate then drive playback inside the
 * range, pairing a PlaybackTimer for the range length with a ValueAnimator that slides
 * positionIcon across the strip. trimVideo reads initialStartTime, endTime and outputDir from the
 * fields and reports back through trimListener, which it casts to VideoTrimmerActivity.
 */
package com.ui.videotrim.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.AdPosition;
import unnamed.ApiEndpoints;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AudioManager;
import unnamed.ClickListener;
import unnamed.DataSourceFactory;
import unnamed.DeviceUtils;
import unnamed.FileDataSource;
import unnamed.FileUtils;
import unnamed.FragmentUtils;
import unnamed.FrameAdapter;
import unnamed.FrameScrollListener;
import unnamed.IconAnimationListener;
import unnamed.ImageLoader;
import unnamed.MediaCleanup;
import unnamed.PathUtils;
import unnamed.PermissionHelper;
import unnamed.PlaybackRunnable;
import unnamed.PlaybackTimer;
import unnamed.PlayerEventListener;
import unnamed.ProgressUpdater;
import unnamed.RangeChangeListener;
import unnamed.RangeSeekBar;
import unnamed.SeekBarListener;
import unnamed.TouchBlocker;
import unnamed.SlideShowUtility;
import unnamed.StringUtils;
import unnamed.TaskQueue;
import unnamed.ThumbSpacingDecoration;
import unnamed.TrimConstants;
import unnamed.TrimExecuteCallback;
import unnamed.TrimProgressCallback;
import unnamed.TrimResultCallback;
import unnamed.ViewClickListener;
import unnamed.VideoTrimListener;

/**
 * Player errors arrive through PlayerEventListener and are retried by re-preparing the player;
 * TimeBar scrub moves seek the player and reschedule the position tick.
 */
public class VideoTrimmerView extends FrameLayout implements PlayerEventListener, TimeBar.OnScrubListener {
    public static final int initialOffset = 0;
    /**
     * Registered on the range bar in setupRangeSeekBar, which runs only while rangeSeekBar is
     * still null.
     */
    public final RangeChangeListener rangeChangeListener = new RangeChangeListener(this, 14);
    public final Activity activity;
    public final LinearLayout seekBarContainer;
    public final SeekBar playTimeSeekBar;
    public final ProgressUpdater progressUpdater;
    public final RecyclerView framesRecyclerView;
    public final FrameAdapter frameAdapter;
    public final StyledPlayerView playerView;
    public final ImageView playButton;
    public final ImageView positionIcon;
    public final FrameLayout adContainer;
    public final Context context;
    /**
     * Integer copy of videoDurationMs; it sets the maximum of playTimeSeekBar and decides between
     * one window and several in setupRangeSeekBar.
     */
    public int durationMs = 0;
    public long videoDurationMs = 0L;
    /**
     * Playback start in milliseconds; togglePlayback seeks here, and a pending needsSeek resets it
     * to initialStartTime.
     */
    public long startTime;

    public AlertDialog progressDialog;
    /**
     * Ends with File.separator after loadVideo, so trimVideo can join a file name straight onto
     * it.
     */
    public String outputDir = "";
    public boolean isEnabled = true;
    public RangeSeekBar rangeSeekBar;
    public long endTime;
    public final Handler mainHandler = new Handler();

    /**
     * Set to 10 for videos up to one minute, otherwise to ten per minute rounded, e.g. 150,000 ms
     * gives 25.
     */
    public int segmentCount;
    /**
     * Milliseconds of video per pixel of the whole thumbnail strip.
     */
    public float thumbWidthRatio;
    /**
     * Pixels per millisecond of the first selection window; the icon animation turns times into
     * margins with it.
     */
    public float pixelsPerMillisecond;
    public String[] ffmpegCommand;

    public ImageView backButton;
    public VideoTrimListener trimListener;

    public Uri videoUri;
    /**
     * Created in loadVideo; schedulePositionUpdate posts on it, so loadVideo has to come before
     * any scrubbing.
     */
    public Handler playbackHandler;
    public boolean isProgressShown = false;
    public final int thumbWidth = TrimConstants.thumbWidth;
    public ValueAnimator progressAnimator;

    public ProgressBar progressBar;
    public TextView progressText;
    public PlaybackTimer playbackTimer;
    public PlaybackRunnable progressRunnable;
    /**
     * Video length in milliseconds; trimVideo skips FFmpeg when the selection length equals it.
     */
    public int maxProgress = 0;
    /**
     * Number of re-prepares since the last give-up in onPlayerError; reset to 0 when that method
     * gives up.
     */
    public int errorRetryCount = 0;
    public boolean restoreState = false;
    /**
     * Start used for trimming and for restarting playback after a pause.
     */
    public long initialStartTime;
    /**
     * Together with animStartMs, fixes where the position icon begins: its start margin is
     * (animStartMs - animBaseMs) pixels-per-millisecond past the side margin.
     */
    public long animBaseMs = 0;
    public long animStartMs = 0;
    public int lastSegmentCount;

    /**
     * The context is cast to Activity, so building this view from any other kind of Context throws
     * ClassCastException.
     */
    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Posted on mainHandler when playback starts and removed in stopIconAnimation and release.
        this.progressUpdater = new ProgressUpdater(this, 4);
        this.context = context;
        this.activity = (Activity) context;
        new Handler();
        // The layout is attached to this view, so every findViewById below depends on this
        // inflate.
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);
        this.backButton = this.findViewById(R.id.btnBack);
        this.findViewById(R.id.layout_surface_view);
        this.playerView = this.findViewById(R.id.playerView);
        this.playButton = this.findViewById(R.id.ivPlay);
        this.seekBarContainer = this.findViewById(R.id.seekBarLayout);
        this.positionIcon = this.findViewById(R.id.positionIcon);

        this.framesRecyclerView = this.findViewById(R.id.video_frames_recyclerView);

        // A horizontal layout makes the frames a single scrolling strip under the range bar.
        this.framesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FrameAdapter adapter = new FrameAdapter();
        // Starts empty; loadVideo clears it again before each extraction.
        adapter.frames = new ArrayList<>();
        adapter.inflater = LayoutInflater.from(this.context);
        this.frameAdapter = adapter;
        this.framesRecyclerView.setAdapter(this.frameAdapter);
        this.framesRecyclerView.addOnScrollListener(new FrameScrollListener(this, 2));
        this.playTimeSeekBar = this.findViewById(R.id.sbPlayTime);
        this.findViewById(R.id.layPreviewProg);
        this.adContainer = this.findViewById(R.id.bannerAdView);

        // The play-time bar only shows progress: it is not clickable or focusable, touches go to
        // TouchBlocker, and its value is set from code.
        this.playTimeSeekBar.setClickable(false);
        this.playTimeSeekBar.setFocusableInTouchMode(false);
        this.playTimeSeekBar.setOnTouchListener(new TouchBlocker(4));
        this.playTimeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(2));
        this.backButton = this.findViewById(R.id.btnBack);
        this.saveButton = this.findViewById(R.id.btnSave);
        // Back, save, cancel and play share ViewClickListener, told apart by the integer passed
        // with this view.
        this.backButton.setOnClickListener(new ViewClickListener(this, 2));
        this.saveButton.setOnClickListener(new ViewClickListener(this, 3));
        this.findViewById(R.id.cancelBtn).setOnClickListener(new ViewClickListener(this, 0));
        this.playButton.setOnClickListener(new ViewClickListener(this, 1));

        // The banner loads only for users who are not ad-free and only if the layout has a
        // bannerAdView.
        if (!AppPreferences.getInstance().isAdFree() && null != this.adContainer) {
            AdManager.getInstance().loadAdaptiveBannerAd(adContainer, activity, AdPosition.BOTH);
        }
    }

    // =======================
    // Core Methods
    // =======================

    public final void loadVideo(Uri videoUri, boolean flagDiscardCache) {
        // The resume fields receive the same uri and player view, so a later resume re-prepares
        // this video.
        this.videoUri = videoUri;
        this.resumeVideoUri = videoUri;
        this.resumePlayerView = playerView;
        // A no-argument Handler binds to the calling thread's Looper, so loadVideo must be called
        // on a thread that has one, such as the main thread.
        playbackHandler = new Handler();

        String s = String.valueOf(videoUri);

        // Prepare player and retrieve video duration
        initializePlayer(s);

        // Initialize playback parameters
        setupPlaybackParameters();

        // Both branches seek to startTime; the flag is only cleared so that it applies to a single
        // load.
        if (getRestoreState()) {
            setRestoreState(false);
            seekPlayer((int) this.startTime);
        } else {
            seekPlayer((int) this.startTime);
        }

        // Setup range seek bar
        setupRangeSeekBar();

        // Cleared here, so later loads reuse the frames already extracted unless needsThumbnails
        // is set to true again.
        if (needsThumbnails) {
            this.needsThumbnails = false;
            ((ArrayList) frameAdapter.frames).clear();
            String path = videoUri.getPath();

            // Extract thumbnails
            extractThumbnails(path);
        }

        // The flag picks the directory: the saved-files directory from SlideShowUtility, or the
        // app's output directory named after appName.
        if (flagDiscardCache) {
            this.outputDir = SlideShowUtility.getSavedDir(this.activity);
            this.outputDir += File.separator;
            return;
        }

        String appName = BusinessCardApplication.appName;
        this.outputDir = PathUtils.getOutputDir(activity, appName);
        this.outputDir += File.separator;
    }

    /**
     * The player is prepared before the path is checked, so playback setup runs even when the
     * duration lookup below returns early.
     */
    private void initializePlayer(String path) {
        AudioManager.getInstance().prepare(playerView, false, 0, path, this, 2, false);

        // Verify file validity
        if (!AppUtils.isActivityAlive(activity) || path.isEmpty() || !PathUtils.isValidFile(path)) {
            // On this early return videoDurationMs keeps its previous value, 0 on a first load.
            return;
        }

        FileDataSource source = new FileDataSource(path);
        DataSourceFactory dsf = new DataSourceFactory(activity, 0);
        ImageLoader imageLoader = new ImageLoader(dsf);

        // Failures here are only printed; getDuration below still runs on the loader.
        try {
            imageLoader.setDataSource(source);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // The loader value is divided by 1000, e.g. 12,000,000 becomes 12,000 ms.
        videoDurationMs = (long) (imageLoader.getDuration() / 1000.0F);

        // Check if duration is valid
        if (videoDurationMs != 0) {
            return;
        }

        // Alternative method to get duration
        long durationInMillis = PathUtils.getDurationFromUri(activity, Uri.parse(PathUtils.toUriString(path)));
        videoDurationMs = durationInMillis;

        // When both lookups give 0 the error goes to Crashlytics and the duration stays 0;
        // setupRangeSeekBar then sets endTime to 0, so trimVideo returns the source path
        // unchanged.
        if (durationInMillis == 0) {
            // Log error if both methods fail
            String errorMessage = "MediaMetadataRetriever & M4M both are failed to getVideoDuration!! ";
            String errorDetails = "videoDurationInMillis = " + durationInMillis;

            String logMessage = AppUtils.buildErrorMessage(
                    "VideoTrimmerView",
                    "getVideoDuration()",
                    "MediaMetadataRetriever  & M4M returns 0 duration of given video path !! ",
                    "VideoPath :- " + path,
                    21101,
                    BusinessCardApplication.instance.getResources().getString(com.karumi.dexter.R.string.app_name),
                    errorMessage + "||  " + errorDetails
            );

            // Record error in Crashlytics
            if (FirebaseCrashlytics.getInstance() != null) {
                FragmentUtils.recordError(logMessage, FirebaseCrashlytics.getInstance());
            }
        }
    }

    private void setupPlaybackParameters() {
        this.durationMs = (int) videoDurationMs;
        this.maxProgress = (int) this.videoDurationMs;

        // Configure seek bar
        playTimeSeekBar.setMax(this.durationMs);
        playTimeSeekBar.setProgress((int) startTime);
    }

    /**
     * Builds the range bar and frame spacing only once; later loads keep the first bar and its
     * window.
     */
    private void setupRangeSeekBar() {
        try {
            if (rangeSeekBar == null) {
                this.startTime = 0;
                int itemWidth;

                // Up to one minute the window covers the whole video; longer videos open with a
                // one-minute window, e.g. 150,000 ms gives segmentCount 25, itemWidth (thumbWidth
                // / 10) * 25 with integer division, and endTime 60,000.
                if (this.durationMs <= 60 * 1000) {
                    this.segmentCount = 10;
                    this.endTime = this.durationMs;
                    itemWidth = thumbWidth;
                } else {
                    this.segmentCount = Math.round(this.durationMs * 1.0F / 60000.0F * 10.0F);
                    itemWidth = (thumbWidth / 10) * segmentCount;
                    this.endTime = 1000 * 60;
                    TimeUnit.MILLISECONDS.toSeconds(this.durationMs);
                }
                // The decoration receives the side margin and segment count used to space the
                // thumbnails.
                ThumbSpacingDecoration decoration = new ThumbSpacingDecoration();
                decoration.spacing = TrimConstants.sideMargin;
                decoration.segmentCount = segmentCount;
                this.framesRecyclerView.addItemDecoration(decoration);

                // Create and configure range seek bar
                rangeSeekBar = new RangeSeekBar(context, startTime, endTime);
                rangeSeekBar.setSelectedMinValue(startTime);
                rangeSeekBar.setSelectedMaxValue(endTime);
                rangeSeekBar.startSeconds = startTime / 1000;
                rangeSeekBar.endSeconds = endTime / 1000;
                rangeSeekBar.setMinShootTime(5000L);
                rangeSeekBar.setNotifyWhileDragging(true);
                rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);

                // The bar is added to seekBarContainer here, so it exists in the layout only after
                // the first load.
                seekBarContainer.addView(rangeSeekBar);

                // Example: a 150,000 ms video on a strip of itemWidth pixels gives 150,000 /
                // itemWidth ms per pixel.
                thumbWidthRatio = (float) this.durationMs * 1 / (float) itemWidth * 1;
                // The visible strip width maps onto the initial window, e.g. 600 px over 60,000 ms
                // gives 0.01 px per ms.
                pixelsPerMillisecond = ((float) thumbWidth * 1 / (float) (endTime - startTime));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void extractThumbnails(String videoPath) {
        if (null != activity) {
            // Frames go into a fixed folder under the cache directory, which is deleted and
            // recreated so no frames from an earlier video remain.
            String IMAGE_DIR_TEMP = activity.getCacheDir().getAbsolutePath() + File.separator + ApiEndpoints.TEMP_FRAMES_DIR;

            // Prepare directory
            if (FileUtils.exists(IMAGE_DIR_TEMP)) {
                FileUtils.delete(IMAGE_DIR_TEMP);
            }
            FileUtils.create(IMAGE_DIR_TEMP);

            // Construct output file
            String outputPath = IMAGE_DIR_TEMP + File.separator + "output%d.bmp";

            // Calculate frame rate for extraction
            float minutes = videoDurationMs / 60000.0F;
            float seconds = 60.0F * minutes;
            float interval = minutes >= 1.0F ? seconds / (minutes * 10.0F) : seconds / 10.0F;

            // Build FFmpeg command to extract frames
            String sourcePath = PathUtils.toUriString(videoPath);
            // Frames are scaled to 75x50 and numbered through output%d.bmp; the command string is
            // split on spaces into FFmpeg arguments.
            ffmpegCommand = ("-y -i " + sourcePath + " -s 75x50 -vsync 0 -vf fps=" + 1.0F / interval
                    + " -preset ultrafast -pix_fmt yuv420p " + outputPath).split(" ");

            // Statistics are reset before the callback is enabled, so progress reports count only
            // this run.
            Config.resetStatistics();

            if (AppUtils.isActivityAlive(activity)) {
                try {
                    // progressBar and progressText stay in fields after the dialog is shown; the
                    // dialog cannot be cancelled and is closed through dismissProgressDialog.
                    View v = activity.getLayoutInflater().inflate(R.layout.editvideo_dialog_exit, null);
                    progressBar = v.findViewById(R.id.progressBar);
                    progressText = v.findViewById(R.id.txtProgress);

                    TextView textView = v.findViewById(R.id.txtTitle);
                    textView.setText(R.string.please_wait);

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    isProgressShown = true;
                    builder.setCancelable(false);
                    builder.setView(v);
                    progressDialog = builder.show();

                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            Config.enableStatisticsCallback(new ClickListener(this, 10));

            // Execute extraction
            PermissionHelper.execute(ffmpegCommand, new TrimExecuteCallback(this, IMAGE_DIR_TEMP));
        }
    }

    /**
     * Dismisses only a dialog that is showing; a failure while dismissing is logged instead of
     * thrown.
     */
    public static void dismissProgressDialog(VideoTrimmerView view) {
        if (view.progressDialog != null && view.progressDialog.isShowing()) {
            try {
                view.progressDialog.dismiss();
            } catch (Throwable th) {
                AppUtils.logThrowable(th);
            }
        }
    }

    public static void trimVideo(VideoTrimmerView view) {
        // Playback and the icon are stopped before trimming so the preview does not run during the
        // FFmpeg job.
        if (AudioManager.getInstance().player != null) {
            if (AudioManager.getInstance().player.isPlaying()) {
                AudioManager.getInstance().setPlayWhenReady(false);
                view.cancelPositionUpdate();
            }
        }

        view.cancelTimer();
        view.playTimeSeekBar.setProgress((int) view.startTime);
        view.playButton.setImageResource(R.drawable.ic_seek_play);
        view.stopIconAnimation();
        view.setPlayPauseViewIcon(false);
        int timeTrimmed = (int) (view.endTime - view.startTime);

        // A selection covering the whole video skips FFmpeg and returns the source path unchanged.
        if (view.endTime <= 0 || timeTrimmed == view.maxProgress) {
            // A non-positive endTime, e.g. when the duration lookup failed, also takes this path.
            String path = view.videoUri.getPath();
            ((VideoTrimmerActivity) view.trimListener).onTrimFinished(path, false);
            return;
        }

        String inputPath = view.videoUri.getPath();
        String outputDir = view.outputDir;
        long startMs = view.initialStartTime;
        long endMs = view.endTime;
        VideoTrimListener trimListener = view.trimListener;

        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The output file is named from "trim_video" plus ".mp4" inside outputDir.
        String fileName = PathUtils.createFileName("trim_video");
        String outputFullPath = FragmentUtils.joinPath(fileName, ".mp4");
        String outputVideoPath = FragmentUtils.joinPath(outputDir, outputFullPath);

        // Both values are cut to whole seconds: start 12,750 ms and end 47,300 ms give -ss 12 and
        // -t 34, and trimDurationMillis becomes 34,000.
        long trimStartTime = startMs / 1000;
        long trimEndTime = (endMs - startMs) / 1000;
        TrimConstants.trimDurationMillis = 1000L * trimEndTime;
        String trimStart = StringUtils.formatLong("", trimStartTime);
        String timeTrimmedStr = StringUtils.formatLong("", trimEndTime);

        // -ss comes before -i, so FFmpeg seeks in the input before decoding; -t is the length, not
        // an end time, and -y overwrites an existing file.
        String[] ffmpegCommand = new String[]{"-ss", trimStart, "-t", timeTrimmedStr, "-accurate_seek", "-i", inputPath, "-crf", "25", "-vsync", "2", "-y", "-preset", "ultrafast", outputVideoPath};

        Arrays.toString(ffmpegCommand);

        try {
            // The cast is inside the try, so a listener of another type is only printed and no
            // trim runs.
            VideoTrimmerActivity trimActivity = (VideoTrimmerActivity) trimListener;
            trimActivity.showProgressDialog(outputVideoPath);

            Config.resetStatistics();
            // Progress goes to the activity, and the result callback receives the output path to
            // report.
            Config.enableStatisticsCallback(new TrimProgressCallback(trimActivity, 14));
            TrimResultCallback trimResultCallback = new TrimResultCallback(19, trimActivity, outputVideoPath);

            PermissionHelper.execute(ffmpegCommand, trimResultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlayPauseViewIcon(boolean isPlaying) {
    }

    public void setOnTrimVideoListener(VideoTrimListener onTrimVideoListener) {
        trimListener = onTrimVideoListener;
    }

    /**
     * The updater is removed only while the animator is running, together with cancelling it.
     */
    public final void stopIconAnimation() {
        positionIcon.clearAnimation();

        if (progressAnimator != null && progressAnimator.isRunning()) {
            mainHandler.removeCallbacks(progressUpdater);
            progressAnimator.cancel();
        }
    }

    @Override
    public final void onTimeLineChanged() {

    }

    @Override
    public final void onPlaybackStateChanged(int i) {

    }

    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // Errors 1 to 11 each re-prepare the player and raise the count; the 12th, with the count
        // at 11, shows a snackbar, logs to Crashlytics and resets the count to 0.
        if (errorRetryCount > 10) {
            try {
                if (null != backButton) {
                    AppUtils.showSnackbar(activity, backButton, "We encountered a problem while processing the video. Please try again.");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String s = DeviceUtils.buildLogMessage("VideoTrimmerView", exoPlaybackException, String.valueOf(videoUri));
            FragmentUtils.recordError(s, FirebaseCrashlytics.getInstance());
            errorRetryCount = 0;
            return;
        }
        AudioManager.getInstance().prepare(playerView, false, 0, String.valueOf(videoUri), this, 0, false);

        errorRetryCount++;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long l) {

    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long l) {
        // Each scrub step seeks and replaces the pending position tick, so only one tick stays
        // queued.
        seekPlayer(l);
        schedulePositionUpdate();
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long l, boolean b) {
        seekPlayer(l);
        schedulePositionUpdate();
    }

    @Override
    public final void onPlayerDestroy() {

    }

    // =======================
    // Playback Control Methods
    // =======================

    public static void seekPlayer(long position) {
        // Does nothing until the shared player exists.
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.seekTo(position);
        }
    }

    public final void togglePlayback() {
        if (AudioManager.getInstance().player == null) {
            return;
        }
        // Pauses only when the player wants to play and all views used below exist; otherwise it
        // tries to start.
        boolean pausePlayback = AudioManager.getInstance().player.getPlayWhenReady() &&
                rangeSeekBar != null && playButton != null &&
                playTimeSeekBar != null && positionIcon != null;

        if (pausePlayback) {
            // Pause playback
            isPaused = true;
            if (AudioManager.getInstance().player.isPlaying()) {
                cancelPositionUpdate();
            }
            AudioManager.getInstance().setPlayWhenReady(false);

            // Pausing rewinds the display to the range start and sets needsSeek, so the next start
            // seeks back to the selected minimum.
            playTimeSeekBar.setProgress((int) rangeSeekBar.getSelectedMinValue());
            cancelTimer();
            needsSeek = true;
            playButton.setImageResource(R.drawable.ic_seek_play);
            positionIcon.setVisibility(View.GONE);
            stopIconAnimation();

        } else if (rangeSeekBar != null) {
            // Start playback
            isPaused = false;
            // After a pause, startTime goes back to initialStartTime and the player seeks to the
            // range minimum before the timer starts.
            if (needsSeek) {
                needsSeek = false;
                startTime = initialStartTime;
                if (AudioManager.getInstance().player != null) {
                    AudioManager.getInstance().player.seekTo((int) rangeSeekBar.getSelectedMinValue());
                }
            }

            // The timer runs for the rest of the range, endTime - startTime milliseconds.
            long remaining = endTime - startTime;
            (playbackTimer = new PlaybackTimer(this, remaining)).start();

            if (AudioManager.getInstance().player != null) {
                AudioManager.getInstance().player.seekTo(startTime);
            }

            AudioManager.getInstance().setPlayWhenReady(true);

            if (AudioManager.getInstance().player.isPlaying()) {
                cancelPositionUpdate();
            }

            if (playButton != null) {
                playButton.setImageResource(R.drawable.ic_seek_pause);
            }

            stopIconAnimation();

            try {
                if (endTime > 0) {

                    if (positionIcon.getVisibility() == GONE) {
                        positionIcon.setVisibility(View.VISIBLE);
                    }

                    FrameLayout.LayoutParams futureIconLayoutParams = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
                    // Margins move linearly from the current point to the range end, so the icon
                    // keeps pace with playback. Example: base 0, start 10,000, end 60,000 and 0.01
                    // px per ms animate from sideMargin+100 to sideMargin+600 over 50,000 ms; a
                    // start past endTime gives a negative duration, which ValueAnimator rejects
                    // with IllegalArgumentException, caught below.
                    int startMargin = (int) (TrimConstants.sideMargin + ((animStartMs - animBaseMs) * pixelsPerMillisecond));
                    int endMargin = (int) ((TrimConstants.sideMargin + (endTime - animBaseMs) * pixelsPerMillisecond));

                    progressAnimator = ValueAnimator.ofInt(startMargin, endMargin);
                    progressAnimator.setDuration((endTime - animBaseMs) - (animStartMs - animBaseMs));
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(new IconAnimationListener(2, this, futureIconLayoutParams));
                    progressAnimator.start();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The updater is posted even when the icon animation could not start.
            mainHandler.post(progressUpdater);
        }

        if (AudioManager.getInstance().player != null) {
            setPlayPauseViewIcon(AudioManager.getInstance().player.isPlaying());
        }

    }

    public final void cancelPositionUpdate() {
        // progressRunnable is set only in schedulePositionUpdate, so before the first tick there
        // is nothing to remove.
        if (progressRunnable != null) {
            playbackHandler.removeCallbacks(progressRunnable);
        }
    }

    public static void resetPlayIcon(VideoTrimmerView view) {
        view.setPlayPauseViewIcon(false);
    }

    public final void seekToRangeStart() {
        // Stops and rewinds to the range minimum without setting needsSeek, and only when the
        // range bar and icons exist.
        if (rangeSeekBar != null && playButton != null && positionIcon != null) {
            startTime = initialStartTime;
            seekPlayer((int) rangeSeekBar.getSelectedMinValue());
            if (AudioManager.getInstance().player != null && AudioManager.getInstance().player.isPlaying()) {
                cancelPositionUpdate();
            }
            AudioManager.getInstance().setPlayWhenReady(false);
            cancelTimer();
            playButton.setImageResource(R.drawable.ic_seek_play);
            setPlayPauseViewIcon(false);
            positionIcon.setVisibility(View.GONE);
        }
    }

    public final void cancelTimer() {
        try {
            if (playbackTimer != null) {
                playbackTimer.cancel();
                // Cleared so the next start builds a fresh timer and later cancels see nothing.
                playbackTimer = null;
            }
        } catch (Throwable e) {
            Throwable x = new Throwable("VideoTrimmerView" + e);
            AppUtils.logThrowable(x);
        }
    }

    public final void schedulePositionUpdate() {
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.getCurrentPosition();
            if (AudioManager.getInstance().player.getDuration() != C.TIME_UNSET) {
                AudioManager.getInstance().player.getDuration();
            }
        }

        if (AudioManager.getInstance().player != null) {

            long currentPosition = AudioManager.getInstance().player.getCurrentPosition();
            int playbackState = AudioManager.getInstance().player.getPlaybackState();

            // Idle or ended players get no tick; otherwise the next tick lands on the next whole
            // second of position.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                boolean playWhenReady = AudioManager.getInstance().player.getPlayWhenReady();
                long delayMs = 1000;
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    // Example: position 3,300 waits 700 ms; position 3,850 would wait only 150,
                    // under 200, so it waits 1,150 ms to the second after. When paused or
                    // buffering the wait stays 1,000 ms.
                    delayMs = 1000 - currentPosition % 1000;
                    if (delayMs < 200) {
                        delayMs = 2000 - currentPosition % 1000;
                    }
                }

                // The old tick is removed first so ticks never pile up.
                cancelPositionUpdate();

                progressRunnable = new PlaybackRunnable(this, 22);
                playbackHandler.postDelayed(progressRunnable, delayMs);
            }

        }
    }

    /**
     * Read and cleared by loadVideo.
     */
    public void setRestoreState(boolean isRestoreState) {
        restoreState = isRestoreState;
    }

    private boolean getRestoreState() {
        return restoreState;
    }

    public final void release() {
        ScheduledExecutorService executor = TaskQueue.executor;
        // Locks TaskQueue.class while draining its shared list, removing from the end so the
        // indices below stay valid.
        synchronized (TaskQueue.class) {
            ArrayList tasks = TaskQueue.tasks;
            // Pending tasks are cancelled, the last queued first.
            for (int last = tasks.size() - 1; last >= 0; last--) {
                StringUtils.checkTask(tasks.remove(last));
            }
        }
        // Timer and icon updater are stopped after media cleanup; playbackHandler ticks are not
        // removed here.
        MediaCleanup.cleanup();
        cancelTimer();
        mainHandler.removeCallbacks(progressUpdater);

    }

    /** The player view and the video the activity re-prepares on resume. */
    public StyledPlayerView resumePlayerView;
    public Uri resumeVideoUri;
    /** The first resume after loadVideo keeps the player loadVideo prepared. */
    public boolean skipNextResume = true;
    /** True while the user has playback paused. */
    public boolean isPaused = true;

    /** Starts playback of the range unless it is already playing. */
    public final void startPlayback() {
        if (AudioManager.getInstance().player != null && !AudioManager.getInstance().player.getPlayWhenReady()) {
            togglePlayback();
        }
    }

    /**
     * Cleared by loadVideo after it starts an extraction.
     */
    public boolean needsThumbnails = true;
    public boolean isReady = true;
    /**
     * Its clicks go to ViewClickListener with code 3.
     */
    public final TextView saveButton;
    /**
     * Set by pausing and cleared by the next start, which then seeks back to the range start.
     */
    public boolean needsSeek = true;
    public boolean attached = true;
}
