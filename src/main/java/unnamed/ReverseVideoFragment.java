/*
 * Previews a video or GIF, optionally plays a picked music track in sync with it, and exports a
 * reversed copy through an FFmpeg command. Arguments read in onCreate supply the video path and
 * size, and onViewCreated loads the preview through prepareMedia and measures the duration for the
 * seek bar. Two players share the work: the shared AudioManager player shows the video, and this
 * fragment's own exoPlayer plays the music, muting the video while music plays. The save button
 * leads through reverseVideo to runFfmpeg, which pauses playback, opens the export dialog and
 * starts the command with a statistics callback. Static helpers take the fragment as a parameter
 * so code holding only a fragment reference can update its labels, dialog and audio state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.karumi.dexter.R;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class ReverseVideoFragment extends BaseFragment implements View.OnClickListener, PlayerEventListener, Player.Listener {
    public static final String TAG = "VideoToolsFragment";
    /**
     * Result codes compared in onActivityResult, only for requests made with RQ_CODE_PICK_AUDIO;
     * any other result code is ignored there.
     */
    public static final int RESULT_CODE_CLOSE_TRIMMER = 66666;
    public static final int RESULT_CODE_NONE = 33333;
    public static final int RESULT_CODE_TRIMMER_AUDIO = 44444;
    private Button btnApplyTool;
    private ImageView btnBack;
    private ImageView btnList;
    private ImageView btnRemove;
    private TextView btnSave;
    private AlertDialog dialog;
    private TextView emptyView;
    /**
     * Player for the picked music track, separate from the shared AudioManager player that shows
     * the video; pauseVideo may release it and set it to null, and prepareMedia builds a new one
     * when music is selected.
     */
    private ExoPlayer exoPlayer;
    private final int RQ_CODE_PICK_AUDIO = 111;
    private FrameLayout frameLayout;
    private Gson gson;
    GifImageView imageViewTest;
    private ImageLoader imageLoader;
    /**
     * Read from the "reverse_screen" argument in onCreate.
     */
    private boolean isReverse;
    ImageView ivPlayPause;
    private LinearLayout layMainContent;
    private CardView layMusicView;
    private FrameLayout layoutFHostFragment;
    private MyCardView layoutFHostFront;
    /**
     * A non-empty value means a music track is selected; prepareMedia, the play/pause handler and
     * onResume only drive the music player when it is set.
     */
    private String musicFilePath = "";
    private String musicFileTitle = "";
    Handler mHandler;
    /**
     * Read from the "video_opt" argument; performAction only offers its option dialog when this is
     * 1.
     */
    private int selectedOpt;
    ProgressBar progressBar;
    SeekBar sbPlayTime;
    private SlideShowUtility slideShowUtility;
    private FileUtils storage;
    private SurfaceView surface;
    private TextView textSize;
    private TextView textTime;
    private TextView textTimeSelection;
    private float totalDurationInSec;
    private TextView tvEndTime;
    private TextView tvTime;
    private TextView valueMusicDuration;
    private TextView valueMusicTitle;
    private TextView valueSelected;
    /**
     * Seconds, going by the name and its float type.
     */
    private float musicDurationInSec = 6.0f;
    private String audio_list = "";
    /**
     * Saved playback window, position and play-when-ready flag that setupPlayer restores with
     * seekTo and setPlayWhenReady when the music item is rebuilt; onDestroy and pauseVideo save
     * the flag before releasing the player.
     */
    private long musicPlayBackState = 0;
    private int musicCurrentWindow = 0;
    private boolean musicPlayWhenReady = false;
    String VIDEO_PATH = null;
    int tempProgress = 0;
    long startTime = 0;
    long endTime = 0;
    int vHeight;
    int vWidth;
    /**
     * While true, onPause leaves the shared player playing and onResume skips re-initialising
     * playback.
     */
    boolean isSaveProcessStart = false;
    /**
     * Loaded from the "video_duration" argument in onCreate, then measured again in onViewCreated
     * and reverseVideo; setupPlayer uses it to clip the music.
     */
    long videoDurationInMillis = 0;
    private boolean isFromShare = false;
    private String EXT = "";
    /**
     * Path, title and duration of the track returned by the audio picker; updateAudioUI reads them
     * to fill the music card.
     */
    private String audioPath = "";
    private String audioTitle = "";
    /**
     * Seconds: the picker branch of onActivityResult divides a millisecond metadata value by 1000
     * before storing it here.
     */
    private float audioDuration = 0;
    private ArrayList<AdvertiseInfo> appList = new ArrayList<>();
    /**
     * Chooses which reverse radio button starts checked when onCreateView builds the view.
     */
    boolean check_selected_mix_duration = false;
    private OnFontSelectListener videoptInterface;
    /**
     * Set to true when an export starts; onResume then re-initialises the shared player without
     * starting it.
     */
    boolean isShowDialog;
    int mCurrentPosition = 0;
    /**
     * Chooses the FFmpeg command in reverseVideo: 0 reverses only the picture, 1 also reverses the
     * audio; any other value builds no command.
     */
    int reverseMode = 0;
    private String AppName = "Video Invitation Cards";
    private float video_Width = 0;
    private float video_Height = 0;
    StyledPlayerView videoView;

    private Runnable runnableForExporting = null;

    private TextView exportProgressText;
    private ProgressBar exportProgressBar;

    /**
     * Turns an FFmpeg statistics line into a percentage of the total duration j, in milliseconds.
     * The lookbehind captures the digits, colons and dots after "time=", so "time=00:00:05.00"
     * splits into hours, minutes and seconds: 5 s over j=10000 gives 5/10 = 0.5, returned as 50.
     * The result is not clamped, so a time past j gives more than 100. Null or empty text, no
     * match or j of 0 all give 0, and a value with fewer than three colon parts ends in the outer
     * catch, which also returns 0.
     */
    public static int calculateProgress(String str, long j) {
        if (str != null && !str.isEmpty()) {
            float f = 0.0f;
            Pattern compile = Pattern.compile("(?<=time=)[\\d:.]*");
            Scanner scanner = new Scanner(str);
            try {
                // A horizon of 0 lets the scanner search the whole input, and the first match is
                // used.
                String findWithinHorizon = scanner.findWithinHorizon(compile, 0);
                if (findWithinHorizon != null && !findWithinHorizon.isEmpty()) {
                    String[] split = findWithinHorizon.split(":");
                    if (j != 0) {
                        try {
                            float f2 = (float) j;
                            f = (((float) ((Integer.parseInt(split[0]) * 3600) + (Integer.parseInt(split[1]) * 60))) + Float.parseFloat(split[2])) / (f2 / 1000.0f);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    return (int) (f * 100.0f);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
                return (int) f;
            }
        }
        return 0;
    }

    // Shows the export progress in the export dialog; 0 switches the bar to indeterminate.
    public static void updateExportProgress(ReverseVideoFragment fragment, int progress) {
        // The bar and text exist only after showExportDialog has inflated the dialog, so calls
        // made before that do nothing.
        ProgressBar exportProgressBar = fragment.exportProgressBar;
        if (exportProgressBar != null && fragment.exportProgressText != null) {
            if (progress == 0) {
                exportProgressBar.setIndeterminate(true);
            } else {
                exportProgressBar.setIndeterminate(false);
            }
            fragment.exportProgressBar.setProgress(progress);
            fragment.exportProgressText.setText(progress + "%");
        }
    }

    public static void dismissExportDialog(ReverseVideoFragment fragment) {
        Dialog dialog = fragment.dialog;
        // Only a dialog that is still showing is dismissed; errors from dismiss are logged, not
        // thrown.
        if (dialog != null && dialog.isShowing()) {
            try {
                fragment.dialog.dismiss();
            } catch (Throwable th) {
                AppUtils.logException(th);
            }
        }
    }

    /**
     * Converts whole seconds to mm:ss, so 125 becomes "02:05"; the end label uses
     * totalDurationInSec, which SetSeekBar sets. The int cast binds before the division, so a
     * total of 75.0 shows "01:15".
     */
    public static void updatePlayTime(ReverseVideoFragment fragment, int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        fragment.tvTime.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(remainingSeconds)));
        fragment.tvEndTime.setText(String.format("%02d:%02d", Integer.valueOf((int) fragment.totalDurationInSec / 60),
                Integer.valueOf((int) fragment.totalDurationInSec % 60)));
    }

    /**
     * Resets the picked track's fields and shows the empty view in place of the music card;
     * musicFilePath is left as it is.
     */
    public static void clearSelectedAudio(ReverseVideoFragment fragment) {
        fragment.audioTitle = "";
        fragment.audioDuration = 0.0f;
        fragment.audioPath = "";
        fragment.layMusicView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the video its sound back, or rebuilds the preview through prepareMedia if there is no
     * shared player yet. The music player is stopped and cleared afterwards, which also clears any
     * music item prepareMedia has just loaded.
     */
    public static void restoreVideoVolume(ReverseVideoFragment fragment) {
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.setVolume(1.0f);
        } else {
            fragment.prepareMedia(fragment.VIDEO_PATH, false);
        }
        Player exoPlayer = fragment.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.stop(); exoPlayer.clearMediaItems();
        }
    }

    /**
     * Starts the music only when a track is selected and its player exists, and mutes the shared
     * video player so only the music is heard.
     */
    public static void playMusicWithVideo(ReverseVideoFragment fragment) {
        if (!fragment.musicFilePath.isEmpty()) {
            Player exoPlayer = fragment.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
                if (AudioManager.getInstance().player != null) {
                    AudioManager.getInstance().player.setVolume(0.0f);
                }
            }
        }
    }

    private String[] command = null;
    String outPathVideoToMp3 = "";
    private long lastVideoPlayBackState = 0;
    private int currentWindow = 0;
    private boolean playWhenReady = true;
    private int count = 0;
    private boolean isFirstTimeOpened = true;
    String filters = "fps=15,scale=320:-1:flags=lanczos";

    /**
     * Builds the reverse command for _videoPath and hands it to runFfmpeg. The duration is read
     * from the file again first; if it cannot be parsed, the earlier value stays. The output is a
     * new .mp4 named from the "reverse_video" prefix in the app's video folder under the storage
     * base path, and that folder is created first.
     */
    public final void reverseVideo(int reverseMode, String _videoPath) {
        if (new File(_videoPath).exists()) {
            try {
                videoDurationInMillis = Long.parseLong(PathUtils.getDuration(new File(_videoPath)));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String videoName = PathUtils.createFileName("reverse_video");

        String path = storage.getBasePath() + File.separator + BusinessCardApplication.VIDEO_FOLDER;
        FileUtils.createDirectory(path);
        String str4 = path + File.separator + videoName + ".mp4";
        try {
            // The guard checks the VIDEO_PATH field, not the _videoPath parameter; onClick passes
            // the field, so the two are the same there.
            if (VIDEO_PATH != null && VIDEO_PATH.length() > 0) {
                if (reverseMode == 0) {
                    // Mode 0 applies only the video "reverse" filter, so the audio is not
                    // reversed.
                    String[] optVideoEffects = new String[]{"-i", _videoPath, "-vf", "reverse", str4};
                    String cmd = optVideoEffects.toString();
                    runFfmpeg(str4, optVideoEffects);
                } else if (reverseMode == 1) {
                    // Mode 1 adds the "areverse" audio filter, so the sound plays backwards
                    // together with the picture.
                    String[] optVideoAudioEffect = new String[]{"-i", _videoPath, "-vf", "reverse", "-af", "areverse", str4};
                    String cmd = optVideoAudioEffect.toString();
                    runFfmpeg(str4, optVideoAudioEffect);

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads audioPath into the music player and restores the saved window, position and
     * play-when-ready state.
     */
    public final void setupPlayer(String audioPath) {
        PathUtils.getFile(audioPath).toString();
        PathUtils.normalizePath(audioPath);

        // When audioDuration exceeds videoDurationInMillis, the item is clipped to run from 0 to
        // videoDurationInMillis, so the music ends no later than that point.
        if (videoDurationInMillis < audioDuration) {
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(audioPath))
                    .setMimeType("video/mp4")
                    .setClipStartPositionMs(0L)
                    .setClipEndPositionMs(videoDurationInMillis)
                    .build();

            exoPlayer.clearMediaItems();
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.setPlayWhenReady(musicPlayWhenReady);
            exoPlayer.seekTo(musicCurrentWindow, musicPlayBackState);
            // The player is bound to videoView here, then prepared, and play-when-ready is forced
            // back to false, so the clipped track waits for an explicit play.
            videoView.setPlayer(exoPlayer);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(false);
        } else {
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(audioPath))
                    .setMimeType("video/mp4")
                    .build();

            // setMediaItem replaces the player's playlist, so the previous item does not stay
            // queued on this path even without clearMediaItems.
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.setPlayWhenReady(musicPlayWhenReady);
            exoPlayer.seekTo(musicCurrentWindow, musicPlayBackState);
            exoPlayer.prepare();
        }
    }

    /**
     * Prepares the selected music first and then the preview of the video at str; startImediatly
     * is passed to the listener added to the shared player. With no music selected, the music
     * player is only stopped and cleared.
     */
    public final void prepareMedia(String str, boolean startImediatly) {


        if ((musicFilePath == null || musicFilePath.isEmpty())) {
            if (exoPlayer != null) {
                exoPlayer.stop(); exoPlayer.clearMediaItems();
            }
        } else {
            String path = musicFilePath;
            // Runs only while the fragment is attached and the music file exists; otherwise the
            // music player is left unchanged.
            if (AppUtils.isValidContext(baseActivity) && isAdded()) {
                if (!(path == null || path.isEmpty() || !PathUtils.isFileExists(path))) {
                    FileDataSource fileSource = new FileDataSource(path);
                    DataSourceFactory sourceFactory = new DataSourceFactory(baseActivity, 0);
                    ImageLoader mediaSource = new ImageLoader(sourceFactory);
                    try {
                        mediaSource.setDataSource(fileSource);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                    // The first duration reading is divided by 1000 and then cut to a whole
                    // number, so 83540 becomes 83.0.
                    audioDuration = mediaSource.getDuration() / 1000.0f;
                    audioDuration = (long) audioDuration;
                    // Builds the music player again if pauseVideo released it.
                    if (exoPlayer == null && AppUtils.isValidContext(baseActivity.getApplicationContext())) {
                        exoPlayer = new ExoPlayer.Builder(baseActivity.getApplicationContext()).build();
                    }
                    if (audioDuration != 0) {
                        setupPlayer(path);
                    } else {
                        audioDuration = PathUtils.getMediaDuration(baseActivity, Uri.parse(PathUtils.normalizePath(path)));
                        if (audioDuration != 0) {
                            setupPlayer(path);
                        } else if (audioDuration == 0) {
                            // Last fallback: the player's own duration, clamped at 0 because
                            // ExoPlayer reports a negative value while the duration is unknown. If
                            // this is also 0, a crash report with the path is logged and no item
                            // is loaded.
                            audioDuration = Math.max(0L, this.exoPlayer.getDuration());
                            if (audioDuration == 0) {
                                String message = AppUtils.buildCrashReport("VideoToolsFragment", "getAudioDuration()", "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given Audio Duration !!",
                                        "AudioPath :- " + path, 21101,
                                        getString(R.string.app_name), "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to Audio Duration !! ||  audioDurationInMillis = " + audioDuration);
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    FragmentUtils.logCrash(message, FirebaseCrashlytics.getInstance());
                                }

                            }

                        }

                    }
                }
            }

        }
        // The spinner is shown before the try block, so if anything below throws it stays visible.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // File size in KB (bytes / 1024); above 1000 KB it is shown in MB, so 2,097,152 bytes
            // gives 2048 KB, shown as "2.00 MB".
            float length = PathUtils.getFile(str).length() / 1024.0f;
            if (length > 1000.0f) {
                textSize.setText(String.format("%1$.2f %2$s", Float.valueOf(length / 1024.0f), baseActivity.getString(com.admaker.videoeditor.R.string.megabyte)));
            } else {
                textSize.setText(String.format("%1$.2f %2$s", Float.valueOf(length), baseActivity.getString(com.admaker.videoeditor.R.string.kilobyte)));
            }
            long durationMs = PathUtils.getMediaDuration(baseActivity, Uri.fromFile(PathUtils.getFile(str)));
            textTime.setText(AudioPickerUtils.formatDuration(durationMs));
            // Re-initialises the shared player on videoView with the video path and attaches a new
            // listener each time this runs.
            AudioManager.getInstance().initPlayer(this.videoView, false, 0, str, this, 2, true);
            AudioManager.getInstance().player.addListener(new PlayerListener(this, startImediatly));

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Builds the export progress dialog, but only while the fragment is attached. The bar and text
     * are kept in fields so updateExportProgress can write to them, and the dialog is kept so
     * dismissExportDialog and onDestroy can close it.
     */
    public final void showExportDialog() {
        if (AppUtils.isValidContext(baseActivity) && isAdded()) {
            try {

                LayoutInflater inflater = baseActivity.getLayoutInflater();
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(com.admaker.videoeditor.R.layout.editvideo_dialog_exit, null);
                LinearLayout nativeAdLayout = dialogView.findViewById(com.admaker.videoeditor.R.id.layNativeView);

                exportProgressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.progressBar);
                exportProgressText = dialogView.findViewById(com.admaker.videoeditor.R.id.txtProgress);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
                // Not cancelable, so the back key cannot close the dialog while the export runs.
                dialogBuilder.setCancelable(false);

                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.show();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Starts an export of _command into _outputFilePath; an empty command does nothing.
     */
    public final void runFfmpeg(String _outputFilePath, String[] _command) {
        outPathVideoToMp3 = _outputFilePath;
        if (_command.length != 0) {
            try {
                hideProgressBar();

                // Both players are paused and the icon is reset before the dialog opens, so
                // nothing plays behind the export dialog.
                Player videoPlayer = AudioManager.getInstance().player;
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                ivPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.ic_seek_play);

                if (this.exoPlayer != null) {
                    if (this.exoPlayer.isLoading()) {
                    }
                    this.exoPlayer.setPlayWhenReady(false);

                }
                tempProgress = 0;
                // Makes onResume re-initialise the shared player without autoplay while an export
                // is running.
                isShowDialog = true;

                showExportDialog();
                startTime = System.currentTimeMillis();
                // The statistics callback is registered through the global Config before the
                // command runs, so progress from the first FFmpeg line reaches it; TaskCallback
                // receives the completion.
                Config.enableStatisticsCallback(new FfmpegStatisticsCallback(this, 13));
                PermissionHelper.execute(_command, new TaskCallback(this));


            } catch (Throwable ignored) {
                ignored.printStackTrace();
                hideProgressBar();

            }
        }

    }

    /**
     * Sets the seek bar to whole seconds: duration / 1000 is integer division, so 12999 ms gives
     * 12. The position max minus total is 0, so progress starts at the beginning.
     */
    public void SetSeekBar(long duration) {
        totalDurationInSec = (duration / 1000);
        sbPlayTime.setMax((int) totalDurationInSec);
        int position = sbPlayTime.getMax() - (int) totalDurationInSec;
        sbPlayTime.setProgress(position);

    }


    public void initVideo() {

    }


    /**
     * Handles the audio picker's result: clear the track, load a trimmed track, or forget the
     * stored trimmed path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RQ_CODE_PICK_AUDIO) {
            return;
        }
        if (resultCode == RESULT_CODE_NONE) {
            audioTitle = "";
            audioDuration = 0;
            audioPath = "";


            // Shows the empty view in place of the music card and clears musicFilePath, so
            // prepareMedia and the play handlers treat the fragment as having no music.
            layMusicView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            musicFilePath = "";
            if (this.exoPlayer != null) {
                this.exoPlayer.stop(); this.exoPlayer.clearMediaItems();
            }
            // This second check runs after the stop above, so the video's sound is restored only
            // when a music player exists.
            if (this.exoPlayer != null) {
                if (AudioManager.getInstance().player != null) {
                    AudioManager.getInstance().player.setVolume(1.0f);
                } else {
                    prepareMedia(VIDEO_PATH, false);

                }
                if (this.exoPlayer != null) {
                    this.exoPlayer.stop(); this.exoPlayer.clearMediaItems();
                }
            }
        } else if (resultCode == RESULT_CODE_TRIMMER_AUDIO) {
            if (data != null && data.hasExtra("TRIM_FILE_PATH")) {
                String _audioPath = data.getStringExtra("TRIM_FILE_PATH");
                int _audioDuration = 0;
                // A missing or zero duration extra leaves the duration at 0, which triggers the
                // metadata lookup below.
                if (data.hasExtra("TRIM_FILE_DURATION")) {
                    _audioDuration = data.getIntExtra("TRIM_FILE_DURATION", 0);

                }
                this.audioTitle = PathUtils.getFileName(_audioPath);
                this.audioDuration = _audioDuration;
                this.audioPath = _audioPath;

                if (audioDuration == 0.0 && _audioPath.length() > 0) {
                    String durationText = "";
                    try {
                        if (AppUtils.isValidContext(baseActivity)) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(baseActivity, Uri.parse(audioPath));
                            durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            retriever.release();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                    if (durationText != null && !durationText.isEmpty()) {
                        // The metadata duration is in milliseconds and is stored as seconds, so
                        // "83540" becomes 83.54.
                        audioDuration = Float.parseFloat(durationText) / 1000.0f;
                    }
                }

                updateAudioUI();

                // Mutes the video, restarts it from 0 and plays it, and keeps the music paused
                // until prepareMedia reloads the new track.
                if (this.exoPlayer != null) {
                    this.exoPlayer.setVolume(1.0f);
                    if (AudioManager.getInstance().player != null) {
                        AudioManager.getInstance().player.setVolume(0.0f);
                        AudioManager.getInstance().player.seekTo(0);
                        if (AudioManager.getInstance().player != null) {
                            AudioManager.getInstance().player.play();
                        }


                    }
                    if (this.exoPlayer != null) {
                        if (this.exoPlayer.isLoading()) {
                        }
                        this.exoPlayer.setPlayWhenReady(false);

                    }

                }
                // The path is set only after the UI update so that prepareMedia, called next with
                // startImediatly true, rebuilds the music player from the new track.
                musicFilePath =  PathUtils.normalizePath(_audioPath);
                prepareMedia(VIDEO_PATH, true);


            }
        } else if (resultCode == RESULT_CODE_CLOSE_TRIMMER) {
            // Forgets the stored trimmed path when the trimmer closes without a result.
            AppPreferences.getInstance().setTrimmedAudioPath("");
        }
    }


    @Override
    public void onAttach(Activity appContext) {
        super.onAttach(appContext);
    }

    /**
     * Routes clicks from the views registered in onViewCreated; ids without a case, such as
     * btnApplyTool, btnList and emptyView, do nothing here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.admaker.videoeditor.R.id.btnBack:
                if (AppUtils.isValidContext(baseActivity) && isAdded()) {
                    baseActivity.finish();
                }
                break;

            case com.admaker.videoeditor.R.id.btnRemove:
                // The confirm dialog's listener is a TaskCallback built with this fragment, and
                // the dialog is shown only if one was created.
                ConfirmDialog _ConfirmDialog = ConfirmDialog.newInstance("Delete", "Are you sure?", "Yes", "No");
                _ConfirmDialog.listener = new TaskCallback(this);
                Dialog confirmDialog = _ConfirmDialog.createDialog(baseActivity);
                if (confirmDialog != null) {
                    confirmDialog.show();
                }

                break;

            case com.admaker.videoeditor.R.id.btnSave:

                // Both supported modes call reverseVideo with the same arguments, which picks the
                // command from reverseMode; other modes start nothing.
                if (reverseMode == 0) {
                    reverseVideo(reverseMode, VIDEO_PATH);

                } else if (reverseMode == 1) {
                    reverseVideo(reverseMode, VIDEO_PATH);
                }

                break;
            case com.admaker.videoeditor.R.id.ivPlayPause:
                // Toggles playback: while the video plays, both players pause; otherwise the video
                // plays and, if music is selected, the music starts and the video is muted.
                if (AudioManager.getInstance().player != null && AudioManager.getInstance().player.isPlaying()) {
                    Player videoPlayer = AudioManager.getInstance().player;
                    if (videoPlayer != null) {
                        videoPlayer.pause();
                    }
                    ivPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.ic_seek_play);
                    if (this.exoPlayer != null) {
                        if (this.exoPlayer.isLoading()) {
                        }
                        this.exoPlayer.setPlayWhenReady(false);

                    }
                } else {
                    Player videoPlayer = AudioManager.getInstance().player;
                    if (videoPlayer != null) {
                        videoPlayer.play();
                    }
                    ivPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.ic_seek_pause);
                    if (!musicFilePath.isEmpty()) {
                        if (this.exoPlayer != null) {
                            this.exoPlayer.setPlayWhenReady(true);
                            if (AudioManager.getInstance().player != null) {
                                AudioManager.getInstance().player.setVolume(0.0f);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * Prepares the non-view state: the surface the music player renders to, the shared
     * SlideShowUtility instance, storage helpers, the "audio.txt" path in the audio folder, and
     * the values read from the arguments.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surface = new SurfaceView(this.baseActivity);


        // Creates the shared SlideShowUtility instance only if none exists yet, then reuses it.
        if (SlideShowUtility.instance == null) {
            SlideShowUtility utility = new SlideShowUtility();
            new ArrayList();
            new ArrayList();
            SlideShowUtility.instance = utility;
        }
        try {
            if (SlideShowUtility.instance == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        slideShowUtility = SlideShowUtility.instance;
        appList.addAll(AdvertiseDataManager.getInstance().getAdvertiseList());
        storage = new FileUtils(this.baseActivity);
        mHandler = new Handler();
        File dir = PathUtils.getDirectory(this.baseActivity, BusinessCardApplication.AUDIO_FOLDER);
        audio_list = new File(dir, "audio.txt").getAbsolutePath();
        imageLoader = new ImageLoader(this.baseActivity);


        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedOpt = bundle.getInt("video_opt");
            VIDEO_PATH = bundle.getString("img_path");
            isReverse = bundle.getBoolean("reverse_screen");
            video_Width = bundle.getFloat("image_ratio_width", 0);
            video_Height = bundle.getFloat("image_ratio_height", 0);
            // The extension is taken only from a non-empty path.
            if (VIDEO_PATH != null && !VIDEO_PATH.isEmpty()) {
                EXT = PathUtils.getExtension(VIDEO_PATH);
            }
            isFromShare = bundle.getBoolean("is_from_share");
            videoDurationInMillis = bundle.getLong("video_duration");
        }

        hideToolbar();
        baseActivity.invalidateOptionsMenu();

    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.admaker.videoeditor.R.layout.fragment_video_tool, viewGroup, false);


        textTime = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.textTime);
        textTimeSelection = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.textTimeSelection);
        textSize = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.textSize);
        layMainContent = (LinearLayout) inflate.findViewById(com.admaker.videoeditor.R.id.layMainContent);
        btnApplyTool = (Button) inflate.findViewById(com.admaker.videoeditor.R.id.btnApplyTool);
        ivPlayPause = (ImageView) inflate.findViewById(com.admaker.videoeditor.R.id.ivPlayPause);
        layoutFHostFragment = (FrameLayout) inflate.findViewById(com.admaker.videoeditor.R.id.layoutFHostFragment);
        frameLayout = (FrameLayout) inflate.findViewById(com.admaker.videoeditor.R.id.bannerAdView);

        emptyView = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.emptyView);

        layMusicView = (CardView) inflate.findViewById(com.admaker.videoeditor.R.id.layMusicView);
        btnRemove = (ImageView) inflate.findViewById(com.admaker.videoeditor.R.id.btnRemove);
        btnList = (ImageView) inflate.findViewById(com.admaker.videoeditor.R.id.btnList);


        valueMusicDuration = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.valueMusicDuration);
        valueMusicTitle = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.valueMusicTitle);
        btnBack = (ImageView) inflate.findViewById(com.admaker.videoeditor.R.id.btnBack);
        btnSave = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.btnSave);
        tvEndTime = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.tvEndTime);
        tvTime = (TextView) inflate.findViewById(com.admaker.videoeditor.R.id.tvTime);
        sbPlayTime = (SeekBar) inflate.findViewById(com.admaker.videoeditor.R.id.sbPlayTime);
        layoutFHostFront = (MyCardView) inflate.findViewById(com.admaker.videoeditor.R.id.layoutFHostFront);
        // The seek bar is not clickable and cannot take focus in touch mode, and custom touch and
        // change listeners are attached.
        sbPlayTime.setClickable(false);
        sbPlayTime.setFocusableInTouchMode(false);
        sbPlayTime.setOnTouchListener(new TouchBlocker(3));
        sbPlayTime.setOnSeekBarChangeListener(new SeekListener(1));


        progressBar = (ProgressBar) inflate.findViewById(com.admaker.videoeditor.R.id.progressBar);

        ViewGroup viewGroup2 = (ViewGroup) this.baseActivity.findViewById(android.R.id.content);

        // The surface is added to the activity's content root only when that root has no children;
        // otherwise it is removed.
        if (viewGroup2.getChildCount() == 0) {
            viewGroup2.addView(this.surface);
        } else {
            viewGroup2.removeView(this.surface);
        }

        LinearLayout minus = inflate.findViewById(com.admaker.videoeditor.R.id.without_audio);
        LinearLayout plus = inflate.findViewById(com.admaker.videoeditor.R.id.with_audio);
        // The names are crossed with the ids: button_no is the withaudio_reverse button and
        // button_yes the withoutaudio_reverse one.
        RadioButton button_no = inflate.findViewById(com.admaker.videoeditor.R.id.withaudio_reverse);
        RadioButton button_yes = inflate.findViewById(com.admaker.videoeditor.R.id.withoutaudio_reverse);

        if (check_selected_mix_duration){
            button_yes.setChecked(true);
            button_yes.setSelected(true);
        }else {
            button_no.setChecked(true);
            button_no.setSelected(true);
        }

        // Each listener gets the clicked button, the other button and the mode value 0 or 1, the
        // same values reverseVideo distinguishes.
        button_no.setOnClickListener(new ReverseOptionClickListener(this, button_no, button_yes, 0));
        button_yes.setOnClickListener(new ReverseOptionClickListener(this, button_yes, button_no, 1));


        MyCardView cardView = inflate.findViewById(com.admaker.videoeditor.R.id.layoutFHostFront);
        imageViewTest = (GifImageView) inflate.findViewById(com.admaker.videoeditor.R.id.imageViewTest);

        // Reuses a music player that already exists, so a view rebuilt after onDestroyView keeps
        // the same player.
        if (this.exoPlayer == null && AppUtils.isValidContext(baseActivity)) {
            this.exoPlayer = new ExoPlayer.Builder(baseActivity).build();
        }

        this.exoPlayer.addListener(this);
        this.exoPlayer.setVideoSurfaceView(this.surface);
        // Repeat mode 2 is REPEAT_MODE_ALL, so the music loops.
        this.exoPlayer.setRepeatMode(2);

        setupPlayer(audioPath);
        videoView = inflate.findViewById(com.admaker.videoeditor.R.id.videoView);
        if (cardView == null) {
        } else if (video_Width == 0.0f || video_Height == 0.0f) {
        } else {
            cardView.setAspectRatio(video_Width / video_Height, video_Width, video_Height);

        }


        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();

        if (this.exoPlayer != null) {
            if (this.exoPlayer.isLoading()) {
            }
            // Saves play-when-ready before release so setupPlayer can restore it on a later run.
            musicPlayWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
        }

        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Throwable th) {
                AppUtils.logException(th);
            }
        }
        hideProgressBar();
        if (gson != null) {
            gson = null;
        }
    }

    public void onPause() {
        super.onPause();


        // While an export runs the shared player keeps going; otherwise it is paused when the
        // fragment pauses.
        if (!this.isSaveProcessStart) {
            Player exoPlayer;
            if (AudioManager.getInstance().player != null) {
                exoPlayer = AudioManager.getInstance().player;
                exoPlayer.pause();
            }
        }

        try {
            // Purchased users get the banner container hidden.
            if (AppPreferences.getInstance().isPurchased()) {
                if (frameLayout != null) {

                    this.frameLayout.setVisibility(View.GONE);
                }
            }

        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPlaybackStateChanged(int i) {
    }

    public void onPlayerDestroy() {
    }

    public void onResume() {
        super.onResume();
        hideToolbar();
        if (!this.isSaveProcessStart) {
            // The first resume after creation skips this, because onViewCreated has already
            // prepared the preview.
            if (this.isFirstTimeOpened) {
            } else if (this.isShowDialog) {
                // After an export dialog has been shown, the player is rebuilt without starting
                // (last argument false).
                AudioManager.getInstance().initPlayer(this.videoView, false, 0, this.VIDEO_PATH, this, 2, false);
            } else {
                AudioManager.getInstance().initPlayer(this.videoView, false, 0, this.VIDEO_PATH, this, 2, true);
                Player videoPlayer = AudioManager.getInstance().player;
                if (videoPlayer != null) {
                    videoPlayer.play();
                }
                ivPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.ic_seek_pause);
                // With music selected, the music player restarts and the video stays muted,
                // matching the play branch of onClick.
                if (musicFilePath.isEmpty()) {
                } else {
                    if (this.exoPlayer != null) {
                        this.exoPlayer.setPlayWhenReady(true);
                        if (AudioManager.getInstance().player != null) {
                            AudioManager.getInstance().player.setVolume(0.0f);
                        }
                    }
                }
            }
            progressBar.setVisibility(View.GONE);
            this.isFirstTimeOpened = false;
        }
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                this.frameLayout.setVisibility(View.GONE);
            }
        }

    }

    public void onTimeLineChanged() {
    }

    /**
     * Loads the preview, measures the video duration for the seek bar, registers click listeners
     * and sets up the banner ad.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The runnable built at field initialisation runs here, before the preview is loaded.
        if (this.runnable != null) {
            this.runnable.run();
        }

        try {
            if (VIDEO_PATH != null) {
                // The hash check and the equals check together select the "gif" extension; GIFs
                // are shown in the image view and the video view is hidden.
                if (PathUtils.getExtension(VIDEO_PATH).hashCode() == 102340 && PathUtils.getExtension(VIDEO_PATH).equals("gif")) {
                    videoView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    imageLoader.loadGif(this.imageViewTest, PathUtils.normalizePath(VIDEO_PATH), new GifLoadCallback(this, 18));
                } else {
                    this.progressBar.setVisibility(View.GONE);
                    imageViewTest.setVisibility(View.GONE);

                    videoView.setVisibility(View.VISIBLE);
                    prepareMedia(PathUtils.normalizePath(VIDEO_PATH), false);

                }
            } else {
                // With no video path, a loader image is shown instead.
                progressBar.setVisibility(View.GONE);
                imageViewTest.setImageResource(com.admaker.videoeditor.R.drawable.app_img_loader);

            }
        } catch (Throwable ignored) {
            this.progressBar.setVisibility(View.GONE);
            ignored.printStackTrace();
        }

        String _videoPath = VIDEO_PATH;
        if (AppUtils.isValidContext(baseActivity) && isAdded() && _videoPath != null && !_videoPath.isEmpty() && PathUtils.isFileExists(_videoPath)) {
            FileDataSource fileSource = new FileDataSource(_videoPath);
            DataSourceFactory sourceFactory = new DataSourceFactory(baseActivity, 0);
            ImageLoader mediaSource = new ImageLoader(sourceFactory);
            try {
                mediaSource.setDataSource(fileSource);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            // The first reading is divided by 1000 and truncated to a long, the same conversion
            // prepareMedia uses for music.
            videoDurationInMillis = (long) (mediaSource.getDuration() / 1000.0f);
            if (videoDurationInMillis != 0) {
                SetSeekBar(videoDurationInMillis);
            } else {
                videoDurationInMillis = PathUtils.getMediaDuration(baseActivity, Uri.parse(PathUtils.normalizePath(_videoPath)));
                if (videoDurationInMillis != 0) {
                    SetSeekBar(videoDurationInMillis);
                } else if (videoDurationInMillis == 0) {
                    // Third fallback: the shared player's duration, used only if that player
                    // exists; if it is still 0, a crash report is logged and the seek bar is not
                    // set.
                    if (AudioManager.getInstance().player != null) {
                        videoDurationInMillis = (long) AudioManager.getInstance().player.getDuration();
                    }
                    if (videoDurationInMillis == 0) {
                        String message = AppUtils.buildCrashReport("VideoToolsFragment", "getVideoDuration()", "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given video path !! ",
                                "VideoPath :- " + _videoPath, 21101, getString(R.string.app_name), "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to getVideoDuration!! ||  videoDurationInMillis = " + videoDurationInMillis);
                        if (FirebaseCrashlytics.getInstance() != null) {
                            FragmentUtils.logCrash(message, FirebaseCrashlytics.getInstance());
                        }

                    }

                }

            }
        }

        ivPlayPause.setOnClickListener(this);
        btnApplyTool.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        btnList.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The banner is hidden for purchased users and loaded into the container otherwise.
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            if (frameLayout != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, baseActivity, AdPosition.BOTH);
            }
        }
    }

    /**
     * On API levels below 24 the music player is released and set to null, saving play-when-ready
     * first; newer levels do nothing here.
     */
    public void pauseVideo() {
        if (Util.SDK_INT < 24) {
            ivPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.ic_seek_play);
            if (this.exoPlayer != null) {
                if (this.exoPlayer.isLoading()) {
                }
                musicPlayWhenReady = exoPlayer.getPlayWhenReady();
                exoPlayer.release();
                exoPlayer = null;
            }
        }
    }

    /**
     * Offers the two reverse choices, only when selectedOpt is 1 and no export is running; the
     * dialog's listener is built with this fragment.
     */
    public void performAction() {
        int mSelectedOpt = this.selectedOpt;
        boolean isSave = this.isSaveProcessStart;
        if (mSelectedOpt == 1 && !isSave) {
            try {
                List arrayList = new ArrayList();
                arrayList.add("Reverse Video");
                arrayList.add("Reverse Audio with Video");
                OptionDialogBuilder optionDialog = OptionDialogBuilder.newInstance("Select option", arrayList);
                optionDialog.listener = new RateCallback(this, 12);
                if (AppUtils.isValidContext(this.baseActivity) && isAdded()) {
                    Dialog optionsDialog = optionDialog.createDialog(this.baseActivity);
                    if (optionsDialog != null) {
                        optionsDialog.show();
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * On API levels below 24 the preview and music are rebuilt, and the music is kept paused until
     * play is pressed.
     */
    public void resumeVideo() {
        if (Util.SDK_INT < 24) {
            prepareMedia(VIDEO_PATH, true);
            if (this.exoPlayer != null) {
                if (this.exoPlayer.isLoading()) {
                }
                this.exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    public void setInterFace(OnFontSelectListener onFontSelectListener) {
        this.videoptInterface = onFontSelectListener;
    }

    /**
     * Shows the track's title and mm:ss duration; with no path it shows the empty view instead.
     */
    public void updateAudioUI() {
        String audioPath = this.audioPath;
        if (audioPath == null || audioPath.length() <= 0) {
            layMusicView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        valueMusicTitle.setText(this.audioTitle);
        float f = audioDuration;

        DecimalFormat decimalFormat = new DecimalFormat("00");

        // Whole minutes and remaining seconds, each padded to two digits, so 83.54 s shows
        // "01:23".
        valueMusicDuration.setText(decimalFormat.format((int) (f / 60.0f)) + ":" + decimalFormat.format((int) (f % 60.0f)));
        layMusicView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerError(ExoPlaybackException playbackException) {
        if (this.count > 10) {
            try {
                if (this.videoView != null) {
                    AppUtils.showSnackbar(this.baseActivity, this.videoView, "We encountered a problem while processing the video. Please try again.");
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            FragmentUtils.logCrash(DeviceUtils.buildErrorReport("VideoToolsFragment", playbackException, VIDEO_PATH), FirebaseCrashlytics.getInstance());
            this.count = 0;
            return;
        }
        AudioManager.getInstance().initPlayer(this.videoView, false, 0, this.VIDEO_PATH, this, 2, true);
        this.count++;
    }

    /**
     * Builds a command with the video as input 0 and a concat list as input 1. "-safe 0" allows
     * any path in the list, the two maps take video from input 0 and audio from input 1, and
     * "-shortest" ends the output with the shorter stream.
     */
    public static String[] appendOverlayImage_AudioOnVideo(String input_video, String inputMediaArg, String output_file_path) {
        return new String[]{"-i", input_video, "-hide_banner", "-f", "concat", "-safe", "0",
                "-i", inputMediaArg, "-map", "0:v", "-map", "1:a", "-strict",
                "experimental", "-preset", "veryfast", "-shortest", output_file_path};
    }
    /**
     * Field initialisers run during construction, so this is already set when onViewCreated runs
     * it.
     */
    final Runnable runnable = new TaskRunner(this,0);

}
