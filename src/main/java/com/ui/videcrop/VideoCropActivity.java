/*
 * Plays a local video inside a crop view whose crop frame is held to a fixed aspect ratio, on a
 * full-screen screen opened through createIntent. onCreate reads the input and output paths and a
 * requested crop size from the intent. When either size is zero it falls back to the shared
 * CropSettings instance; otherwise it stores the request there. Playback goes through the
 * AudioManager singleton: the crop view's player view is attached, the file URI is prepared, and
 * preparePlayer repeats that step on later resumes and on player errors. The frame size and
 * duration read by MediaMetadataRetriever set the seek bar range and the crop view's video size,
 * and scrubbing seeks the shared player and schedules a progress task on progressHandler.
 */
package com.ui.videcrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.videcrop.cropview.window.CropVideoView;
import com.ui.videcrop.view.VideoSliceSeekBarH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppPreferences;
import unnamed.AdPosition;
import unnamed.Settings;
import unnamed.AdManager;
import unnamed.Globals;
import unnamed.Flags;
import unnamed.FragmentUtils;
import unnamed.AudioManager;
import unnamed.Constants;
import unnamed.PlayerEventListener;
import unnamed.AppUtils;
import unnamed.UpdateTask;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import unnamed.SeekListener;
import unnamed.ClickListener;
import unnamed.TouchBlocker;
import unnamed.ScheduledTask;
import unnamed.PlayerLifecycleListener;
import unnamed.CropSettings;
import unnamed.PlaybackListener;

public class VideoCropActivity extends BaseActivity implements PlaybackListener, PlayerEventListener, PlayerLifecycleListener, TimeBar.OnScrubListener {

    public static final int INITIAL_STATE = 0;
    public ImageView videoPlayPause;
    public TextView btnSave;

    public String inputPath, outputPath;
    /**
     * These start as the intent's requested crop size and are then replaced by the two numbers of
     * the parsed ratio text, the first going into cropHeight and the second into cropWidth.
     */
    public float cropHeight, cropWidth;
    /**
     * The initial pair keeps the intent values. The saved pair keeps the CropSettings size as it
     * was before this launch wrote to it, which is -1 when the shared settings were created in
     * this onCreate.
     */
    public float initialHeight, initialWidth, savedHeight, savedWidth;
    /**
     * This is the shared static instance, so it outlives this activity and carries a stored crop
     * size into later launches.
     */
    public CropSettings cropSettings;
    public CropVideoView cropVideoView;
    public TextView mTvProgress, mTvDuration, tvCropProgress, tvTime, tvEndTime;

    /**
     * Holds the duration text, in milliseconds, set by extractVideoSize. It stays null if
     * extraction fails, and then Long.parseLong throws inside onCreate's try block.
     */
    public String videoDuration;
    public int videoWidth;
    public int videoHeight;
    public boolean isPlaying = false;
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public int stateCounter = 0;
    /**
     * While this is true, onPause leaves the player running and onResume neither re-prepares the
     * player nor clears firstResume.
     */
    public boolean paused = false;

    /**
     * Created only when the input file exists, and used by scheduleProgressUpdate to post
     * progressRunnable.
     */
    public Handler progressHandler;
    public ScheduledTask progressRunnable;
    public ProgressDialog progressDialog;
    public long durationMs = 0L;
    public int cropPos = 0;
    /**
     * The first onResume follows onCreate, which has already prepared the player, so only later
     * resumes call preparePlayer.
     */
    public boolean firstResume = true;

    /**
     * Counts player-error retries in onPlayerError, and is reset to 0 once retrying gives up.
     */
    public int errorCount = 0;
    /**
     * Held in "X:Y" form, because onCreate splits it on ':' into the two ratio numbers.
     */
    public String aspectText = "16:9";
    public ImageView btnBack;
    /**
     * Duration in whole seconds, used as the seek bar's maximum.
     */
    public float videoDurationSec;
    public FrameLayout bannerFrame;
    /**
     * When this is non-null and hidden, onResume shows the pause icon and preparePlayer passes
     * true as the last prepare argument.
     */
    public AlertDialog dialog;
    public CardView adLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public Button cancelButton;
    public SeekBar seekBar;
    public Button doneButton;
    /**
     * updateRunnable is posted once at the end of onCreate and removed in onDestroy.
     */
    public final Handler progressHandlerUi = new Handler();
    public final UpdateTask updateRunnable = new UpdateTask(this, 1);

    /**
     * Does nothing until both views are set. Otherwise it sets the bar and the label together, so
     * a progress of 42 shows "42%".
     */
    public static void updateProgress(VideoCropActivity activity, int progress) {
        if (activity.progressBar != null && activity.progressText != null) {
            activity.progressBar.setProgress(progress);
            activity.progressText.setText(progress + "%");
        }
    }

    /**
     * The extra keys are the ones onCreate reads back. A size of 0 makes onCreate use the size
     * stored in CropSettings.
     */
    public static Intent createIntent(Activity activity, String inputPath, String outPath, float cropHeight, float cropWidth) {
        Intent intent = new Intent(activity, VideoCropActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outPath);
        intent.putExtra("VIDEO_CROP_HEIGHT", cropHeight);
        intent.putExtra("VIDEO_CROP_WIDTH", cropWidth);
        return intent;
    }

    /**
     * Integer division drops the fraction, so 12,345 ms gives a maximum of 12. The progress is the
     * maximum minus the same value, which is always 0, so the bar starts at its left end.
     */
    public final void setMaxDuration(long duration) {
        videoDurationSec = (float) (duration / 1000L);
        seekBar.setMax((int) videoDurationSec);
        seekBar.setProgress(seekBar.getMax() - (int) videoDurationSec);
    }

    /**
     * A throwable from dismiss is swallowed so that onDestroy still reaches super.onDestroy.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable th) {
                th.toString();
            }
        }
    }

    /**
     * The size is taken from the decoded frame bitmap, and the duration text is stored in
     * videoDuration as a side effect. Any failure, including a null frame that throws in getWidth,
     * leaves the result at (0, 0). The finally block releases the retriever and closes the stream
     * on every path.
     */
    public final Pair extractVideoSize(String mDataSourcePath) {
        FileInputStream fin = null;
        MediaMetadataRetriever mmr = null;
        int mWidth = 0, mHeight = 0;

        try {
            mmr = new MediaMetadataRetriever();
            fin = new FileInputStream(mDataSourcePath);
            mmr.setDataSource(fin.getFD());
            Bitmap bm = mmr.getFrameAtTime();
            mWidth = bm.getWidth();
            mHeight = bm.getHeight();
            videoDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Pair(mWidth, mHeight);
    }


    /**
     * Turns on the fixed ratio and gives the same pair to both the crop view and its overlay, so
     * the two stay in step.
     */
    public final void setAspectRatio(int ratioX, int ratioY) {
        cropVideoView.setFixedAspectRatio(true);
        cropVideoView.aspectX = ratioX;
        cropVideoView.aspectY = ratioY;
        cropVideoView.cropOverlayView.setAspectRatioX(ratioX);
        cropVideoView.cropOverlayView.setAspectRatioY(cropVideoView.aspectY);
    }


    /**
     * isPlaying holds the new wanted state, the opposite of the player's current one. A playing
     * player is paused and shows the play icon; a stopped one is started and shows the pause icon.
     * Nothing happens when there is no AudioManager instance.
     */
    public final void togglePlayPause() {
        if (AudioManager.getInstance() != null) {
            isPlaying = !AudioManager.getInstance().isPlayingNow();
            if (AudioManager.getInstance().isPlayingNow()) {
                AudioManager.getInstance().setPlayWhenReady(isPlaying);
                videoPlayPause.setImageResource(R.drawable.ic_seek_play);
            } else {
                AudioManager.getInstance().setPlayWhenReady(isPlaying);
                videoPlayPause.setImageResource(R.drawable.ic_seek_pause);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        Settings settings = Globals.settings;
        int flag = Flags.value;
        // On first use the shared settings get -1 sizes, so the saved values read below are -1
        // until some launch stores a real size.
        if (CropSettings.instance == null) {
            CropSettings newSettings = new CropSettings();
            newSettings.height = -1.0F;
            newSettings.width = -1.0F;
            new ArrayList<>();
            new ArrayList<>();
            CropSettings.instance = newSettings;
        }
        try {
            if (CropSettings.instance == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        cropSettings = CropSettings.instance;
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        this.inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        this.outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        // An absent extra defaults to 1, so only an explicit 0 triggers the fallback below.
        this.cropHeight = getIntent().getFloatExtra("VIDEO_CROP_HEIGHT", 1);
        this.cropWidth = getIntent().getFloatExtra("VIDEO_CROP_WIDTH", 1);
        this.initialHeight = this.cropHeight;
        this.initialWidth = this.cropWidth;
        this.savedHeight = this.cropSettings.height;
        this.savedWidth = this.cropSettings.width;
        if (TextUtils.isEmpty(this.inputPath) || TextUtils.isEmpty(this.outputPath)) {
            Toast.makeText(VideoCropActivity.this, "input and output paths must be valid and not null", Toast.LENGTH_SHORT).show();
            // The result is set before finish() so that the caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }

        // When either requested size is zero, both come from the saved pair, for example -1 and -1
        // on a first launch. Otherwise the request is written into the shared settings for later
        // launches that pass no size.
        if (this.cropHeight == 0.0 || this.cropWidth == 0.0) {
            this.cropHeight = this.savedHeight;
            this.cropWidth = this.savedWidth;
        } else {
            this.cropSettings.height = this.cropHeight;
            this.cropSettings.width = this.cropWidth;
        }
        this.cropVideoView = findViewById(R.id.cropVideoView);
        this.videoPlayPause = findViewById(R.id.video_play_pause);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnSave = findViewById(R.id.btnSave);

        TextView aspectCustom = findViewById(R.id.tvAspectCustom);
        TextView aspectSquare = findViewById(R.id.tvAspectSquare);
        TextView aspectPortrait = findViewById(R.id.tvAspectPortrait);
        TextView aspectLandscape = findViewById(R.id.tvAspectLandscape);
        TextView aspect1by1 = findViewById(R.id.mTvAspect1by1);
        TextView aspect4by3 = findViewById(R.id.tvAspect4by3);
        TextView aspect16by9 = findViewById(R.id.tvAspect16by9);


        this.tvCropProgress = findViewById(R.id.tvCropProgress);
        this.cancelButton = findViewById(R.id.cancel);
        AppCompatImageView aspectRatio = findViewById(R.id.ivAspectRatio);
        this.doneButton = findViewById(R.id.ivDone);

        this.mTvProgress = findViewById(R.id.tvProgress);
        mTvDuration = findViewById(R.id.tvDuration);


        VideoSliceSeekBarH videoSliceBar = findViewById(R.id.tmbProgress);


        this.tvEndTime = findViewById(R.id.tvEndTime);
        this.tvTime = findViewById(R.id.tvTime);
        this.seekBar = findViewById(R.id.sbPlayTime);
        RelativeLayout layPreviewProg = findViewById(R.id.layPreviewProg);

        bannerFrame = findViewById(R.id.bannerAdView);


        // The play-time bar only shows the position range set by setMaxDuration. It is made
        // non-clickable and unfocusable in touch mode and gets its own touch and change listeners.
        this.seekBar.setClickable(false);
        this.seekBar.setFocusableInTouchMode(false);
        this.seekBar.setOnTouchListener(new TouchBlocker(2));
        this.seekBar.setOnSeekBarChangeListener(new SeekListener(0));


        this.videoPlayPause.setOnClickListener(new ClickListener(this, 0));
        this.btnBack.setOnClickListener(new ClickListener(this, 1));

        this.cancelButton.setOnClickListener(new ClickListener(this, 2));

        this.btnSave.setOnClickListener(new ClickListener(this, 3));


        int value = Constants.value;
        if (TextUtils.isEmpty(this.inputPath) || !(new File(this.inputPath.replace("file://", "")).exists())) {
            String errorMsg = getString(R.string.err_play_video);
            try {
                ConfirmDialog newInstance = ConfirmDialog.newInstance("Crop Video", errorMsg, "Ok");

                newInstance.callback = new DialogCallback(this, 12);
                // The error dialog is shown only while this activity can still show it.
                if (AppUtils.isValidContext(this)) {
                    Dialog dialog = newInstance.createDialog(this);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } else {
            String substring = this.inputPath.replace("file://", "");
            if (TextUtils.isEmpty(substring) || !new File(substring).exists()) {
                Toast.makeText(VideoCropActivity.this, "File doesn't exists", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // progressHandler must exist before any scrub event, because
                // scheduleProgressUpdate posts on it without checking for null.
                this.progressHandler = new Handler();

                // The crop view's player view is attached before prepare so that the shared player
                // renders into this screen. The position starts at 0, and the last argument is
                // fixed at true here, while preparePlayer makes it depend on the dialog.
                AudioManager.getInstance().playerView = this.cropVideoView.playerView;
                AudioManager.getInstance().setStartPosition(0, false);
                AudioManager manager = AudioManager.getInstance();
                String path = this.inputPath;
                manager.prepare(path != null && !path.startsWith("file://") ? "file://".concat(path) : path, this, 2, true);
                AudioManager.getInstance().update();
                if (this.cropVideoView != null && AudioManager.getInstance().player != null) {
                    this.cropVideoView.setPlayer(AudioManager.getInstance().player);
                }

                // Right after prepare the player is normally not playing yet, so this flip starts
                // it and shows the pause icon.
                togglePlayPause();

                if (substring != null && !substring.isEmpty()) {
                    try {
                        Pair pair = extractVideoSize(substring);
                        // Only a fully non-zero size replaces videoWidth and videoHeight;
                        // otherwise they stay 0.
                        if ((Integer) pair.first != 0 && (Integer) pair.second != 0) {
                            Objects.toString(pair.first);
                            Objects.toString(pair.second);
                            int first = (Integer) pair.first;
                            int second = (Integer) pair.second;

                            videoWidth = first;
                            videoHeight = second;
                        }
                        // A null duration makes this throw, and the catch below then skips the
                        // ratio setup and leaves the crop view's visibility unchanged.
                        durationMs = Long.parseLong(videoDuration);
                        setMaxDuration(durationMs);
                        // The stored crop size is cut to whole numbers. A height of 0 falls back
                        // to the saved size, and a non-zero width uses the current size. The ratio
                        // stays "16:9" when neither pair is fully non-zero, and when the current
                        // size is still the unset -1.
                        int currentHeight = (int) this.cropSettings.height;
                        int currentWidth = (int) this.cropSettings.width;
                        this.aspectText = "16:9";
                        if (currentHeight == 0) {
                            int savedHeightInt = (int) this.savedHeight;
                            int savedWidthInt = (int) this.savedWidth;
                            if (!(savedWidthInt == 0.0f || savedHeightInt == 0.0f)) {
                                this.aspectText = Constants.formatAspectRatio(savedWidthInt, savedHeightInt);
                            }
                        } else if (((double) currentWidth) != 0.0d) {
                            if (currentWidth > 0 && currentHeight > 0) {
                                this.aspectText = Constants.formatAspectRatio(currentWidth, currentHeight);
                            }
                        } else {
                            int savedHeightInt = (int) this.savedHeight;
                            int savedWidthInt = (int) this.savedWidth;
                            if (!(savedWidthInt == 0 || savedHeightInt == 0)) {
                                this.aspectText = Constants.formatAspectRatio(savedWidthInt, savedHeightInt);
                            }
                        }
                        // Spaces are removed before splitting, so "4 : 3" becomes "4:3", then
                        // ["4", "3"], which gives cropHeight 4 and cropWidth 3. Text without ':'
                        // makes split[1] throw, and the catch below handles it.
                        String aspect = this.aspectText.replace(" ", "");
                        this.aspectText = aspect;
                        String[] split = aspect.split(":");
                        String ratioX = split[0];
                        String ratioY = split[1];
                        this.cropHeight = (float) Integer.parseInt(ratioX);
                        float parsedRatioY = (float) Integer.parseInt(ratioY);
                        this.cropWidth = parsedRatioY;
                        setAspectRatio((int) this.cropHeight, (int) parsedRatioY);
                        // The video size and a rotation of 0 are handed over before the crop view
                        // is made visible.
                        if (this.cropVideoView != null) {
                            this.cropVideoView.videoWidth = this.videoWidth;
                            this.cropVideoView.videoHeight = this.videoHeight;
                            this.cropVideoView.videoRotation = 0;
                            this.cropVideoView.setVisibility(View.VISIBLE);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
            }
        }
        // The banner is loaded only for users who are not ad-free. onResume also hides the banner
        // for ad-free users.
        if (!AppPreferences.getInstance().isAdFree() && bannerFrame != null) {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerFrame, VideoCropActivity.this, AdPosition.BOTH);
        }
        this.progressHandlerUi.post(this.updateRunnable);
    }

    /**
     * Removing both posted tasks keeps either of them from running after destruction. Any
     * throwable is swallowed so that super.onDestroy always runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (this.progressHandlerUi != null && this.updateRunnable != null) {
                this.progressHandlerUi.removeCallbacks(this.updateRunnable);
            }
            if (this.progressHandler != null && this.progressRunnable != null) {
                this.progressHandler.removeCallbacks(this.progressRunnable);
            }
            dismissDialog();
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Unless paused is set, the shared player is paused and the icon is switched to play.
     * super.onPause runs even if this throws.
     */
    @Override
    public final void onPause() {
        try {
            if (!this.paused) {
                this.videoPlayPause.setImageResource(R.drawable.ic_seek_play);
                AudioManager.getInstance().pause();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onPause();
    }

    /**
     * The loading view is hidden only when the player reaches STATE_READY; other states leave it
     * as it is.
     */
    @Override
    public final void onPlaybackStateChanged(int playerStatus) {
        if (playerStatus == Player.STATE_READY && this.cropVideoView != null && this.cropVideoView.loadingView != null) {
            this.cropVideoView.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerDestroy() {
    }

    /**
     * While errorCount is 0 to 10, each error re-prepares the player when a path exists and then
     * counts up, which gives 11 retries. The next error shows a message, logs to Crashlytics,
     * hides the loading view and resets the count, so a later error starts a new round of retries.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        if (this.errorCount <= 10) {
            if (this.inputPath != null && this.inputPath.length() > 0) {
                preparePlayer();
            }
            this.errorCount++;
        } else {
            try {
                if (this.btnSave != null) {
                    AppUtils.showMessage(this, this.btnSave, "We encountered a problem while processing the video. Please try again.");
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            FragmentUtils.logError(DeviceUtils.describe("VideoCropActivity", exoPlaybackException, this.inputPath), FirebaseCrashlytics.getInstance());
            if (!(this.cropVideoView == null || this.cropVideoView.loadingView == null)) {
                this.cropVideoView.loadingView.setVisibility(View.GONE);
            }
            this.errorCount = 0;
        }
    }

    /**
     * Later resumes re-prepare the player, which onPause paused. Ad-free users get the banner and
     * the ad card hidden on every resume.
     */
    @Override
    public final void onResume() {
        try {
            if (!this.paused) {
                if (!this.firstResume) {
                    if (this.dialog != null && !this.dialog.isShowing() && this.videoPlayPause != null) {
                        this.videoPlayPause.setImageResource(R.drawable.ic_seek_pause);
                    }
                    preparePlayer();
                }
                this.firstResume = false;
            }
            if (AppPreferences.getInstance().isAdFree()) {
                if (this.bannerFrame != null) {
                    this.bannerFrame.setVisibility(View.GONE);
                }
                if (this.adLayout != null) {
                    this.adLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onResume();
    }


    /**
     * The scrub position is passed straight to seekTo as milliseconds, and then the progress
     * update is rescheduled.
     */
    @Override
    public final void onScrubMove(TimeBar timeBar, long j) {
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.seekTo(j);
        }
        scheduleProgressUpdate();
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long j) {
    }

    /**
     * Same as a scrub move: the player seeks to the final position and the progress update is
     * rescheduled.
     */
    @Override
    public final void onScrubStop(TimeBar timeBar, long j, boolean z) {
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.seekTo(j);
        }
        scheduleProgressUpdate();
    }


    @Override
    public final void onTimeLineChanged() {
    }

    /**
     * Repeats onCreate's prepare steps but does not call setPlayer on the crop view. The last
     * argument is true only when a dialog exists and is hidden.
     */
    public final void preparePlayer() {
        AudioManager.getInstance().playerView = this.cropVideoView.playerView;
        AudioManager.getInstance().setStartPosition(0, false);
        AudioManager manager = AudioManager.getInstance();
        String path = this.inputPath;
        int value = Constants.value;
        String uri = path != null && !path.startsWith("file://") ? "file://".concat(path) : path;
        manager.prepare(uri, this, 2, this.dialog != null && !this.dialog.isShowing());
        AudioManager.getInstance().update();
    }

    /**
     * A paused player is first restarted through togglePlayPause. No task is scheduled in the idle
     * or ended state. Removing the old runnable before posting the new one keeps only one update
     * pending.
     */
    public final void scheduleProgressUpdate() {
        if (AudioManager.getInstance().player != null && !AudioManager.getInstance().player.isPlaying()) {
            togglePlayPause();
        }
        if (AudioManager.getInstance().player != null) {
            long currentPosition = AudioManager.getInstance().player.getCurrentPosition();
            int playbackState = AudioManager.getInstance().player.getPlaybackState();
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                boolean playWhenReady = AudioManager.getInstance().player.getPlayWhenReady();
                long delayMs = 1000;
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    // Align the next update with the next full second of playback.
                    long positionInSecond = currentPosition % 1000;
                    delayMs = 1000 - positionInSecond;
                    // If the next second boundary is under 200 ms away, the update skips one more
                    // second. At 3,450 ms the delay is 550; at 3,850 ms it would be 150, so it
                    // becomes 2000 - 850 = 1150.
                    if (delayMs < 200) {
                        delayMs = 2000 - positionInSecond;
                    }
                }
                if (this.progressRunnable != null) {
                    this.progressHandler.removeCallbacks(this.progressRunnable);
                }
                this.progressRunnable = new ScheduledTask(this, 21);
                this.progressHandler.postDelayed(this.progressRunnable, delayMs);
            }
        }
    }
}
