/*
 * Shows a video through an OpenGL preview with a strip of selectable colour filters, and exports
 * the video with the chosen filter applied. initData checks the incoming path, opens a metadata
 * loader and starts a background task whose result reaches InitConsumer on the main scheduler.
 * setupEffects installs the renderer, builds the filter list and its thumbnail views, and selects
 * the first one through the shared FilterManager state. The save button and exportVideo both pause
 * playback, show a progress dialog and run a VideoExportTask on a single-thread executor, and
 * updateProgress fills in the dialog. mediaPlayer, positionAnimator, savedPosition and isSaving
 * are shared by the playback methods, and onDestroy cancels the work and deletes the temporary
 * output.
 */
package com.ui.filtervideo.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.admaker.videoeditor.R;
import com.bumptech.glide.Glide;
import com.marvhong.videoeffect.GlVideoView;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.AppSchedulers;
import unnamed.AppPreferences;
import unnamed.FilterType;
import unnamed.IoSchedulers;
import unnamed.AdManager;
import unnamed.ActivityCallback;
import unnamed.FileUtils;
import unnamed.PathUtils;
import unnamed.VideoExportTask;
import unnamed.MainScheduler;
import unnamed.AppUtils;
import unnamed.TaskSource;
import unnamed.ObservableTask;
import unnamed.AspectMode;
import unnamed.StickerSettings;
import unnamed.TouchBlocker;
import unnamed.Scheduler;
import unnamed.BaseActivity;
import unnamed.KeyValueStore;
import unnamed.FolderUtils;
import unnamed.FilterItem;
import unnamed.FilterManager;
import unnamed.SlideShowUtility;
import unnamed.ResultConsumer;
import unnamed.ExportTask;
import unnamed.WrappedObject;
import unnamed.Preconditions;
import unnamed.LogUtils;
import unnamed.RateCallback;
import unnamed.ColorCompat;
import unnamed.TaskStream;
import unnamed.VideoTaskCallback;
import unnamed.VideoProcessor;
import unnamed.ProcessState;
import unnamed.VideoRenderer;
import unnamed.EffectRenderer;
import unnamed.PositionUpdateListener;
import unnamed.MainHandler;

public class TrimVideoActivity extends BaseActivity {

    /**
     * Null until a player is created elsewhere; the play/pause, pause, resume and destroy paths
     * check for null before using it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Its order must match effectItems and the child views of mLlEffectContainer, because one
     * position indexes all three.
     */
    public FilterType[] filters;
    /**
     * Cleared of all callbacks and messages in onDestroy.
     */
    public final MainHandler syncHandler = new MainHandler(this);
    /**
     * Runs progressUpdater on the main thread; it is also cleared in onDestroy.
     */
    public final Handler handler = new Handler();
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    public int videoWidth;
    public int videoHeight;
    public long timestamp;
    /**
     * The player position in milliseconds that pausePlayback records and onResume seeks back to.
     */
    public int savedPosition = 0;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.glsurfaceview)
    GlVideoView mSurfaceView;
    @BindView(R.id.layout_surface_view)
    RelativeLayout mRlVideo;
    @BindView(R.id.filter_PlayPause)
    ImageView filterPlayPause;
    @BindView(R.id.btnfilter)
    TextView btnfilter;
    @BindView(R.id.ll_effect_container)
    LinearLayout mLlEffectContainer;
    @BindView(R.id.hsv_effect)
    HorizontalScrollView mHsvEffect;
    @BindView(R.id.ll_trim_container)
    LinearLayout mLlTrimContainer;
    @BindView(R.id.textTimeSelection)
    TextView textTimeSelection;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textSize)
    TextView textSize;
    /**
     * Formatted as mm:ss by updateTimeLabels. The fraction is dropped by the int cast.
     */
    public float totalDuration;
    /**
     * True from the moment the save button starts an export until the progress dialog is actually
     * dismissed. While it is true, onResume does not restart playback.
     */
    public boolean isSaving = false;
    public boolean paused;
    /**
     * Used as the animator's length in milliseconds and, multiplied by scale, as its end offset in
     * pixels.
     */
    public long duration;
    public String outputPath;
    /**
     * onResume restarts playback only while this is false.
     */
    public boolean ready = false;
    public AlertDialog progressDialog;
    public ProgressBar progressBar;
    public TextView progressText;
    public CardView progressCard;
    /**
     * Holds the FilterItem entries parallel to filters. It is a raw list, so setupEffects casts
     * each entry back to FilterItem.
     */
    public final ArrayList effectItems = new ArrayList();
    /**
     * Screen width less sideMargin on both sides.
     */
    public int availableWidth;
    public ValueAnimator positionAnimator;
    /**
     * Left offset in pixels that startAnimation adds to both ends of its range.
     */
    public static final int sideMargin = LogUtils.dpToPx(56);
    public FileUtils storage;
    public String videoPath;
    public VideoExportTask transcodeTask;
    /**
     * Turns a time in duration's units into a horizontal pixel offset in startAnimation.
     */
    public float scale;
    /**
     * Its target is a MediaMetadataRetriever that onDestroy releases. It stays null if the path
     * was null or construction threw.
     */
    public WrappedObject metadataLoader;
    public int selectedIndex = 0;
    public KeyValueStore keyValueStore;
    /**
     * onDestroy sets the cancelled flag on its processState.
     */
    public VideoProcessor processor;

    /**
     * Runs the callback on the IO scheduler and delivers its result on the main scheduler to
     * ResultConsumer. The output folder is the "small_video" directory. A missing main scheduler
     * throws NullPointerException before anything is subscribed.
     */
    public static void compressVideo(TrimVideoActivity trimVideoActivity, String videoPath) {
        String outputDir = FolderUtils.getDirPath(trimVideoActivity, "small_video");
        TaskSource taskSource = new TaskSource(new VideoTaskCallback(trimVideoActivity, videoPath, outputDir, 1));
        Scheduler ioScheduler = IoSchedulers.io;
        Preconditions.requireNonNull(ioScheduler, "scheduler is null");
        TaskStream taskStream = new ObservableTask(taskSource, ioScheduler);
        MainScheduler mainScheduler = AppSchedulers.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        taskStream.observeOn(mainScheduler).subscribe(new ResultConsumer(trimVideoActivity, 11));
    }

    /**
     * Shows the dialog first so the bar exists before any progress arrives. The export writes to
     * the slideshow output directory with audio muted. The callback gets the output file before
     * the source path, which is the reverse of the save button's order. The task is kept in
     * transcodeTask so onDestroy can stop its executor.
     */
    public static void exportVideo(TrimVideoActivity trimVideoActivity, String videoPath) {
        trimVideoActivity.showProgressDialog();
        String outputFile = SlideShowUtility.getOutputDir(trimVideoActivity) + File.separator + PathUtils.createFileName("filter_video") + ".mp4";
        VideoExportTask videoExportTask = new VideoExportTask(videoPath, outputFile);
        videoExportTask.fillMode = AspectMode.PRESERVE_ASPECT_FIT;
        videoExportTask.filter = StickerSettings.getCurrentFilter();
        videoExportTask.mute = true;
        videoExportTask.flipHorizontal = false;
        videoExportTask.flipVertical = false;
        videoExportTask.listener = new VideoTaskCallback(trimVideoActivity, outputFile, videoPath, 0);
        // The executor is created only when the task has none, so one task never starts a second
        // thread pool.
        if (videoExportTask.executor == null) {
            videoExportTask.executor = Executors.newSingleThreadExecutor();
        }
        videoExportTask.executor.execute(new ExportTask(16, videoExportTask, trimVideoActivity));
        trimVideoActivity.transcodeTask = videoExportTask;
    }

    /**
     * Does nothing once unbind has nulled btnfilter. Any throwable from showing the message is
     * printed and not rethrown.
     */
    public static void setButtonText(TrimVideoActivity trimVideoActivity, String message) {
        try {
            TextView textView = trimVideoActivity.btnfilter;
            if (textView != null) {
                AppUtils.showMessage(trimVideoActivity, textView, message);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A progress of 0 switches the bar to indeterminate until real progress arrives; for example,
     * 42 sets the bar to 42 and the label to "42%". The call is a no-op until showProgressDialog
     * has built the dialog views.
     */
    public static void updateProgress(TrimVideoActivity trimVideoActivity, int progress) {
        if (trimVideoActivity.progressBar != null && trimVideoActivity.progressText != null) {
            trimVideoActivity.progressBar.setIndeterminate(progress == 0);
            trimVideoActivity.progressBar.setProgress(progress);
            trimVideoActivity.progressText.setText(progress + "%");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_trim_video;
    }

    @Override
    public final void initData() {
        this.videoPath = getIntent().getStringExtra("videoPath");
        if (this.videoPath == null || TextUtils.isEmpty(this.videoPath)) {
            Toast.makeText(this, "input path must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        this.storage = new FileUtils(this);
        // If the WrappedObject constructor throws, the exception is printed and metadataLoader
        // stays null, which onDestroy tolerates.
        try {
            if (this.videoPath != null) {
                this.metadataLoader = new WrappedObject(this.videoPath);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        int displayWidth = BusinessCardApplication.instance.getResources().getDisplayMetrics().widthPixels;
        // For example, if sideMargin came to 168 px, a 1080 px wide display leaves 744 px.
        this.availableWidth = displayWidth - (sideMargin * 2);
        ViewConfiguration.get(this).getScaledTouchSlop();
        // The callback runs on the IO scheduler, and InitConsumer receives its result on the main
        // scheduler.
        TaskSource taskSource = new TaskSource(new ActivityCallback(this, 7));
        Scheduler ioScheduler = IoSchedulers.io;
        Preconditions.requireNonNull(ioScheduler, "scheduler is null");
        TaskStream taskStream = new ObservableTask(taskSource, ioScheduler);
        MainScheduler mainScheduler = AppSchedulers.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        taskStream.observeOn(mainScheduler).subscribe(new InitConsumer(this));
    }

    @Override
    public final void setupToolbar(RateCallback rateCallback) {
        ((TextView) ((Toolbar) rateCallback.captured).findViewById(R.id.toolbar_title)).setText("Filter Video");
    }

    @Override
    public final void setupEffects() {
        // Attach a GLES 2 renderer that draws continuously to the preview surface
        GlVideoView surfaceView = this.mSurfaceView;
        RateCallback rendererCallback = new RateCallback(this, 10);
        EffectRenderer effectRenderer = new EffectRenderer();
        surfaceView.a = new VideoRenderer(effectRenderer, rendererCallback);
        // GLSurfaceView accepts the client version and the config chooser only before setRenderer,
        // so these calls must stay above it.
        surfaceView.setEGLContextClientVersion(2);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil, matching the RGBA_8888 holder format below.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        surfaceView.setRenderer(surfaceView.a);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // The 14 entries set the order of the strip, and entry 0 is preselected below. The
        // switches also handle types that are not in this array.
        this.filters = new FilterType[]{FilterType.NONE, FilterType.INVERT, FilterType.SEPIA, FilterType.BLACKANDWHITE, FilterType.TEMPERATURE, FilterType.OVERLAY, FilterType.BARRELBLUR,
                FilterType.POSTERIZE, FilterType.CONTRAST, FilterType.GAMMA, FilterType.HUE, FilterType.CROSSPROCESS, FilterType.GRAYSCALE, FilterType.CGACOLORSPACE};
        int index = 0;
        while (true) {
            FilterType[] filterTypes = this.filters;
            if (index >= filterTypes.length) {
                break;
            }
            FilterItem filterItem = new FilterItem();
            FilterType filterType = filterTypes[index];
            int identifier;
            // The label is looked up by resource name at runtime. getIdentifier returns 0 for a
            // missing name, and getString(0) then throws Resources.NotFoundException, so each name
            // needs a matching string resource.
            switch (filterType) {
                case NONE:
                    identifier = getResources().getIdentifier("filter_none", "string", getPackageName());
                    break;
                case BILATERAL:
                    identifier = getResources().getIdentifier("filter_bilateral", "string", getPackageName());
                    break;
                case BULGEDISTORTION:
                    identifier = getResources().getIdentifier("filter_bulgedistortion", "string", getPackageName());
                    break;
                case CGACOLORSPACE:
                    identifier = getResources().getIdentifier("filter_cgacolorspace", "string", getPackageName());
                    break;
                case GRAYSCALE:
                    identifier = getResources().getIdentifier("filter_grayscale", "string", getPackageName());
                    break;
                case HAZE:
                    identifier = getResources().getIdentifier("filter_haze", "string", getPackageName());
                    break;
                case INVERT:
                    identifier = getResources().getIdentifier("filter_invert", "string", getPackageName());
                    break;
                case MONOCHROME:
                    identifier = getResources().getIdentifier("filter_monochrome", "string", getPackageName());
                    break;
                case SEPIA:
                    identifier = getResources().getIdentifier("filter_sepia", "string", getPackageName());
                    break;
                case SHARPEN:
                    identifier = getResources().getIdentifier("filter_sharpen", "string", getPackageName());
                    break;
                case SPHEREREFRACTION:
                    identifier = getResources().getIdentifier("filter_sphererefraction", "string", getPackageName());
                    break;
                case TONECURVE:
                    identifier = getResources().getIdentifier("filter_tonecurve", "string", getPackageName());
                    break;
                case VIGNETTE:
                    identifier = getResources().getIdentifier("filter_vignette", "string", getPackageName());
                    break;
                case BLACKANDWHITE:
                    identifier = getResources().getIdentifier("filter_blackandwhite", "string", getPackageName());
                    break;
                case OVERLAY:
                    identifier = getResources().getIdentifier("filter_overlay", "string", getPackageName());
                    break;
                case BARRELBLUR:
                    identifier = getResources().getIdentifier("filter_barrelblur", "string", getPackageName());
                    break;
                case POSTERIZE:
                    identifier = getResources().getIdentifier("filter_posterize", "string", getPackageName());
                    break;
                case CONTRAST:
                    identifier = getResources().getIdentifier("filter_contrast", "string", getPackageName());
                    break;
                case GAMMA:
                    identifier = getResources().getIdentifier("filter_gamma", "string", getPackageName());
                    break;
                case CROSSPROCESS:
                    identifier = getResources().getIdentifier("filter_crossprocess", "string", getPackageName());
                    break;
                case HUE:
                    identifier = getResources().getIdentifier("filter_hue", "string", getPackageName());
                    break;
                case TEMPERATURE:
                    identifier = getResources().getIdentifier("filter_temperature", "string", getPackageName());
                    break;
                case SKETCH:
                    identifier = getResources().getIdentifier("filter_sketch", "string", getPackageName());
                    break;
                default:
                    identifier = getResources().getIdentifier("filter_none", "string", getPackageName());
                    break;
            }
            // The label text comes from the application's resources, not from the activity.
            filterItem.name = BusinessCardApplication.instance.getResources().getString(identifier);
            this.effectItems.add(filterItem);
            index++;
        }
        // The seek bar only displays progress: clicks, focus and touches are all turned off.
        this.sbPlayTime.setClickable(false);
        this.sbPlayTime.setFocusableInTouchMode(false);
        this.sbPlayTime.setOnTouchListener(new TouchBlocker(1));
        // Clearing the container first keeps a repeated call from adding duplicate thumbnails.
        this.mLlEffectContainer.removeAllViews();
        for (int position = 0; position < this.effectItems.size(); ++position) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_video_effect, this.mLlEffectContainer, false);
            TextView textView = inflate.findViewById(R.id.tv);
            ImageView imageView = inflate.findViewById(R.id.iv);
            RelativeLayout rel_text = inflate.findViewById(R.id.rel_text);
            RelativeLayout rel_bg = inflate.findViewById(R.id.rel_bg);
            LinearLayout viewSelected = inflate.findViewById(R.id.viewSelected);
            CardView card = inflate.findViewById(R.id.card);
            FilterItem effectItem = (FilterItem) this.effectItems.get(position);
            int identifier;
            // The thumbnail drawable is chosen by name. NONE and any type without a case here use
            // the generic "filter" drawable.
            switch (this.filters[position]) {
                case CGACOLORSPACE:
                    identifier = getResources().getIdentifier("filter_cgacolorspace", "drawable", getPackageName());
                    break;
                case GRAYSCALE:
                    identifier = getResources().getIdentifier("filter_grayscale", "drawable", getPackageName());
                    break;
                case INVERT:
                    identifier = getResources().getIdentifier("filter_invert", "drawable", getPackageName());
                    break;
                case SEPIA:
                    identifier = getResources().getIdentifier("filter_sepia", "drawable", getPackageName());
                    break;
                case BLACKANDWHITE:
                    identifier = getResources().getIdentifier("filter_blackandwhite", "drawable", getPackageName());
                    break;
                case OVERLAY:
                    identifier = getResources().getIdentifier("filter_overlay", "drawable", getPackageName());
                    break;
                case BARRELBLUR:
                    identifier = getResources().getIdentifier("filter_barrelblur", "drawable", getPackageName());
                    break;
                case POSTERIZE:
                    identifier = getResources().getIdentifier("filter_posterize", "drawable", getPackageName());
                    break;
                case CONTRAST:
                    identifier = getResources().getIdentifier("filter_contrast", "drawable", getPackageName());
                    break;
                case GAMMA:
                    identifier = getResources().getIdentifier("filter_gamma", "drawable", getPackageName());
                    break;
                case CROSSPROCESS:
                    identifier = getResources().getIdentifier("filter_crossprocess", "drawable", getPackageName());
                    break;
                case HUE:
                    identifier = getResources().getIdentifier("filter_hue", "drawable", getPackageName());
                    break;
                case TEMPERATURE:
                    identifier = getResources().getIdentifier("filter_temperature", "drawable", getPackageName());
                    break;
                case NONE:
                default:
                    identifier = getResources().getIdentifier("filter", "drawable", getPackageName());
                    break;
            }
            Glide.with(BusinessCardApplication.instance).load(identifier).into(imageView);
            textView.setText(effectItem.name);
            // The first item is drawn as selected and becomes the global current filter, which the
            // preview then reads back through StickerSettings. onDestroy resets that global to
            // NONE.
            if (position == 0) {
                viewSelected.setVisibility(View.VISIBLE);
                textView.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.white));
                textView.setBackgroundColor(this.getResources().getColor(R.color.select_filter));
                rel_text.setBackgroundColor(ColorCompat.getColor(this.getApplicationContext(), R.color.select_filter));
                rel_bg.setBackgroundColor(ColorCompat.getColor(this.getApplicationContext(), R.color.select_filter));
                card.setCardBackgroundColor(ColorCompat.getColor(this.getApplicationContext(), R.color.select_filter));
                FilterManager.getInstance().currentFilter = this.filters[position];
                this.mSurfaceView.setFilter(StickerSettings.getCurrentFilter());
            }
            // The position identifies the item's entry in filters and effectItems and its view in
            // the container.
            inflate.setOnClickListener(new FilterClickListener(this, position));
            this.mLlEffectContainer.addView(inflate);
        }
    }

    @OnClick({R.id.btnfilter, R.id.filter_PlayPause})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnfilter:
                // isSaving is set before the dialog appears so that onResume cannot restart
                // playback during the export. The dialog is shown even when videoPath is null and
                // no export starts.
                isSaving = true;
                showProgressDialog();
                pausePlayback();
                if (this.videoPath != null) {
                    String fileName = PathUtils.createFileName("filter_video");
                    StringBuilder folderBuilder = new StringBuilder();
                    folderBuilder.append(this.storage.getStoragePath());
                    folderBuilder.append(File.separator);
                    folderBuilder.append(BusinessCardApplication.appFolderName);
                    // The app folder under the storage path is created before the task writes to
                    // it. The output goes to that folder under a new filter_video file name with a
                    // .mp4 extension.
                    FileUtils.createDir(folderBuilder.toString());
                    StringBuilder pathBuilder = new StringBuilder(folderBuilder.toString());
                    pathBuilder.append(File.separator);
                    pathBuilder.append(fileName);
                    pathBuilder.append(".mp4");
                    String outputFile = pathBuilder.toString();
                    VideoExportTask videoExportTask = new VideoExportTask(this.videoPath, outputFile);
                    videoExportTask.fillMode = AspectMode.PRESERVE_ASPECT_FIT;
                    videoExportTask.filter = StickerSettings.getCurrentFilter();
                    // Unlike exportVideo, this export keeps the audio.
                    videoExportTask.mute = false;
                    videoExportTask.flipHorizontal = false;
                    videoExportTask.flipVertical = false;
                    videoExportTask.listener = new VideoTaskCallback(this, outputFile, this.videoPath, 2);
                    if (videoExportTask.executor == null) {
                        videoExportTask.executor = Executors.newSingleThreadExecutor();
                    }
                    videoExportTask.executor.execute(new ExportTask(16, videoExportTask, this));
                    this.transcodeTask = videoExportTask;
                }
                // The effect strip is made visible whether or not an export was started.
                mHsvEffect.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_PlayPause:
                // Before the video has loaded there is no player, and pausePlayback finds nothing
                // to pause.
                if (this.mediaPlayer == null || this.mediaPlayer.isPlaying()) {
                    pausePlayback();
                    break;
                } else {
                    // Resuming cancels a running animator and restarts it from its beginning. Any
                    // pending progressUpdater is removed before posting, so only one update loop
                    // runs.
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.start();
                        this.filterPlayPause.setImageResource(R.drawable.ic_seek_pause);
                    }
                    if (this.positionAnimator != null && this.positionAnimator.isRunning()) {
                        this.positionAnimator.cancel();
                    }
                    this.startAnimation();
                    this.handler.removeCallbacks(this.progressUpdater);
                    this.handler.post(this.progressUpdater);
                    break;
                }
        }
    }

    @Override
    public final void onDestroy() {
        dismissProgressDialog();
        FilterManager.getInstance().currentFilter = FilterType.NONE;
        if (this.positionAnimator != null) {
            this.positionAnimator.cancel();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        VideoExportTask videoExportTask = this.transcodeTask;
        if (videoExportTask != null) {
            // An executor is created here only so that shutdownNow has one to act on.
            if (videoExportTask.executor == null) {
                videoExportTask.executor = Executors.newSingleThreadExecutor();
            }
            // shutdownNow interrupts the running export task and discards any queued ones.
            videoExportTask.executor.shutdownNow();
        }
        if (this.metadataLoader != null) {
            MediaMetadataRetriever mediaMetadataRetriever = (MediaMetadataRetriever) this.metadataLoader.target;
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
        }
        if (this.processor != null) {
            ProcessState processState = this.processor.processState;
            if (processState != null) {
                processState.cancelled = true;
            }
        }
        this.syncHandler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacksAndMessages(null);
        // Skipped when no output path was ever set.
        if (!TextUtils.isEmpty(this.outputPath)) {
            FolderUtils.deleteRecursive(new File(this.outputPath));
        }
        String trimmedVideoDir = FolderUtils.getDirPath(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(trimmedVideoDir)) {
            FolderUtils.deleteRecursive(new File(trimmedVideoDir));
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Records the player position so onResume can continue from it.
        pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback resumes only if the player exists and is paused. It seeks to savedPosition
        // before starting.
        if (!this.ready && !isSaving) {
            if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.seekTo(this.savedPosition);
                this.mediaPlayer.start();
                this.filterPlayPause.setImageResource(R.drawable.ic_seek_pause);
                if (this.positionAnimator != null && this.positionAnimator.isRunning()) {
                    this.positionAnimator.cancel();
                }
                this.startAnimation();
                this.handler.removeCallbacks(this.progressUpdater);
                this.handler.post(this.progressUpdater);
            }
        }
    }

    /**
     * The animation always runs from time 0, even after a seek. For example, with duration 10000,
     * scale 0.0744 and a 168 px margin, it animates linearly from 168 to 912 over 10000 ms.
     */
    public final void startAnimation() {
        mediaPlayer.getCurrentPosition();
        long startMs = 0L;
        long sidePx = sideMargin;
        int startVal = (int) (startMs * scale + sidePx);
        int endVal = (int) (duration * scale + sidePx);
        positionAnimator = ValueAnimator.ofInt(startVal, endVal).setDuration(duration);
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addUpdateListener(new PositionUpdateListener());
        positionAnimator.start();
    }

    /**
     * isSaving is cleared only after a successful dismiss. If no dialog is showing, it keeps its
     * value. A throwable from dismiss is logged and leaves isSaving true.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                isSaving = false;
            } catch (Throwable ex) {
                AppUtils.logException(ex);
            }
        }
    }


    /**
     * For example, 125 seconds gives "02:05". A totalDuration of 59.9 is cut to 59, giving
     * "00:59". Minutes are not capped, so 3600 seconds shows as "60:00".
     */
    public final void updateTimeLabels(int seconds) {
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        tvTime.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(remainder)));
        tvEndTime.setText(String.format("%02d:%02d", Integer.valueOf((int) this.totalDuration / 60), Integer.valueOf((int) this.totalDuration % 60)));
    }

    /**
     * Does nothing if AppUtils.isContextValid rejects the activity. Each call replaces progressBar
     * and progressText, so updateProgress always targets the newest dialog.
     */
    public final void showProgressDialog() {
        if (AppUtils.isContextValid(this)) {
            try {
                View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);

                progressBar = view.findViewById(R.id.progressBar);
                progressText = view.findViewById(R.id.txtProgress);
                progressCard = view.findViewById(R.id.card_view_main_container);

                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

                // The native ad is loaded into the dialog only when ads have not been removed.
                if (!AppPreferences.getInstance().isAdsRemoved()) {
                    AdManager.getInstance().loadNativeAdWithParent(this, (FrameLayout) view.findViewById(R.id.adView_F), progressCard, true);
                }

                // The dialog can't be closed with back or by touching outside it, so it stays
                // until dismissProgressDialog is called.
                builder.setCancelable(false);
                builder.setView(view);
                progressDialog = builder.show();
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void pausePlayback() {
        this.paused = false;
        // savedPosition changes only when the player was actually playing, so a second call keeps
        // the earlier position.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.savedPosition = this.mediaPlayer.getCurrentPosition();
            this.filterPlayPause.setImageResource(R.drawable.ic_seek_play);
        }
        if (this.positionAnimator != null && this.positionAnimator.isRunning()) {
            this.positionAnimator.cancel();
        }
    }
}
