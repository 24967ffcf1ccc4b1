package unnamed;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

/**
 * Editor screen: sticker, image and text layers over a video preview played through AudioManager's
 * shared player. It implements the listener interfaces itself and passes this as the callback.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener,
        OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {

    public int orientation = AppConstants.ORIENTATION_PORTRAIT;
    public MyCardViewNew cardView;
    public StickerView stickerView;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public LinearLayout bottomLayout;
    public ImageView btnTextTool;
    public ImageView btnVideoShow;
    public TextView durationText;
    public ExportTask pendingExportTask;
    public ImageView backgroundView;
    public ImageView backgroundView2;
    public ImageView backgroundImage;
    public DesignJson templateData;
    public TextView saveButton;
    public ImageView btnStickerTool;
    public ImageView closeButton;
    public ImageView editorListener;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat btnText;
    public LinearLayoutCompat addVideoButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat layerPanel;
    public LinearLayoutCompat filterPanel;
    public RecyclerView layerListView;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat effectToolbar;
    public LinearLayoutCompat audioLayout;
    public LinearLayoutCompat audioPanel;
    public LinearLayoutCompat musicLayout;
    public FrameLayout animatedPanel;
    public GalleryPicker backgroundLoader;
    public GalleryPicker optionDialog;
    public LayerAdapter layerAdapter;

    public DesignStore progressDialogHolder;
    public ContentStore dbHelper;
    public ImageView btnFontTool;
    public StickerItem selectedItem = null;
    public ArrayList stickerList;
    public ArrayList textList;
    public DesignJson currentDesign;
    public BackgroundJson backgroundModel;
    public ArrayList effectList;
    public AudioOptions audioOptions;
    public ArrayList audioList;
    public Bitmap backgroundBitmap;
    public String backgroundUrl = "";
    public LinearLayout layersPanel;
    public RelativeLayout editorOverlayLayout;
    public boolean autoPlay, isVisible, dialogShowing, canShare;
    public MediaHolder mediaHolder;
    public ImageView layerButton;
    public ImageView btnSpeed;
    public ImageView btnVolume;
    public ImageView btnSave, btnPlayPause;
    public ImageView audioButton;
    public final String assetPrefix;
    public Bitmap cachedBitmap1;
    public Bitmap cachedBitmap3;
    public Bitmap cachedBitmap4;
    public Bitmap cachedBitmap5;
    public Bitmap cachedBitmap6;
    public Bitmap cachedBitmap7;
    public Bitmap cachedBitmap8;
    public Bitmap cachedBitmap9;
    public Bitmap cachedBitmap10;
    public Bitmap cachedBitmap11;
    public Bitmap cachedBitmap12;
    public int exportStep;
    public final int defaultWidth, defaultHeight;
    public boolean exporting;
    public TextView endTimeText, currentTimeText;
    public SeekBar playSeekBar;
    public NotificationManager notificationManager;
    public AudioHolder notificationBuilder;
    public ExportTask exportTask;
    public StyledPlayerView playerView;
    public ExoPlayer exoPlayer;
    public ProgressBar loadingBar;
    public final DelayedResumeTask hideProgressTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_editor_new, container, false);
        cardView = root.findViewById(R.id.layoutFHostFront);
        bottomLayout = root.findViewById(R.id.layWaterMark);
        btnTextTool = root.findViewById(R.id.btnWaterMarkClose);
        durationText = root.findViewById(R.id.txtmadewidth);
        stickerView = root.findViewById(R.id.logoContainer);
        imageStickerView = root.findViewById(R.id.stickerContainer);
        textStickerView = root.findViewById(R.id.textContainer);
        backgroundView = root.findViewById(R.id.bgImageView);
        btnStickerTool = root.findViewById(R.id.frameImageView);
        saveButton = root.findViewById(R.id.btnSave);
        btnSave = root.findViewById(R.id.btnLock);
        layerButton = root.findViewById(R.id.btnLayer);
        btnSpeed = root.findViewById(R.id.btnUndo);
        btnVolume = root.findViewById(R.id.btnRedo);
        backgroundImage = root.findViewById(R.id.btnShowSample);
        audioButton = root.findViewById(R.id.btnAudio);
        backgroundView2 = root.findViewById(R.id.btnCopy);
        btnVideoShow = root.findViewById(R.id.btnvideoshow);
        closeButton = root.findViewById(R.id.btnClose);
        editorListener = root.findViewById(R.id.imgSample);
        animatedPanel = root.findViewById(R.id.layoutTextFragment);
        animatedPanel.setVisibility(View.GONE);
        addTextButton = root.findViewById(R.id.btnAddText);
        addImageButton = root.findViewById(R.id.btnAddImage);
        btnText = root.findViewById(R.id.btnText);
        addVideoButton = root.findViewById(R.id.btnAddVideo);
        layerPanel = root.findViewById(R.id.btnSticker);
        filterPanel = root.findViewById(R.id.btnGraphics);
        audioLayout = root.findViewById(R.id.btnShapes);
        audioPanel = root.findViewById(R.id.btnTextArt);
        musicLayout = root.findViewById(R.id.btnMyArt);
        backgroundButton = root.findViewById(R.id.btnBackground);
        cameraButton = root.findViewById(R.id.btnCamera);
        effectToolbar = root.findViewById(R.id.btnMusic);
        layerListView = root.findViewById(R.id.layerListView);
        btnFontTool = root.findViewById(R.id.btnCloseLayer);
        layersPanel = root.findViewById(R.id.layLayers);
        endTimeText = root.findViewById(R.id.tvEndTime);
        currentTimeText = root.findViewById(R.id.tvTime);
        playSeekBar = root.findViewById(R.id.sbPlayTime);
        editorOverlayLayout = root.findViewById(R.id.layPreviewProg);
        btnPlayPause = root.findViewById(R.id.video_play_pause);
        playSeekBar.setClickable(false);
        playerView = root.findViewById(R.id.videoPlayerView);
        loadingBar = root.findViewById(R.id.videoProgressBar);
        // This is the same call as the non-dialog branch in onResume, so the player is prepared as
        // soon as the view exists.
        AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                null, 2, true);
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        stickerView.setStickerType(3);
        return root;
    }

    /**
     * AdManager callbacks are removed before anything else is torn down.
     */
    @Override
    public final void onDestroy() {
        AdManager.getInstance().removeCallbacks();
        hideDefaultProgressBar();
        if (exoPlayer != null) {
            exoPlayer.getPlayWhenReady();
            // stop(true) also resets the player and drops its media. This happens before
            // releasePlayer and before super.onDestroy.
            exoPlayer.stop(true);
        }
        releasePlayer();
        super.onDestroy();
        // releaseResources runs here after super.onDestroy and again from onDetach, so it has to
        // cope with being called twice during one teardown.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Playback is paused before any view or data reference is dropped.
        pausePlayback();
        if (layerAdapter != null && layerListView != null) {
            // Detaching the adapter makes the RecyclerView drop it and recycle its item views.
            // This happens only when an adapter was set.
            layerListView.setAdapter(null);
            layerListView = null;
        }
        // cancel(true) also interrupts a task that is already running. Both exports are cancelled
        // before the fields they may read are cleared below.
        if (exportTask != null) exportTask.cancel(true);
        if (pendingExportTask != null) pendingExportTask.cancel(true);
        templateData = null;
        closeButton = null;
        backgroundView2 = null;
        backgroundImage = null;
        btnSave = null;
        layerButton = null;
        btnSpeed = null;
        btnVolume = null;
        btnTextTool = null;
        saveButton = null;
        backgroundView = null;
        btnStickerTool = null;
        editorListener = null;
        btnFontTool = null;
        imageStickerView = null;
        textStickerView = null;
        stickerView = null;
        cardView = null;
        layersPanel = null;
        bottomLayout = null;
        addTextButton = null;
        btnText = null;
        addImageButton = null;
        cameraButton = null;
        layerPanel = null;
        backgroundButton = null;
        filterPanel = null;
        audioLayout = null;
        audioPanel = null;
        musicLayout = null;
        backgroundLoader = null;
        optionDialog = null;
        progressDialogHolder = null;
        dbHelper = null;
        selectedItem = null;
        stickerList = null;
        textList = null;
        currentDesign = null;
        backgroundModel = null;
        effectList = null;
        mediaHolder = null;
        audioOptions = null;
        audioList = null;
        // A recycled bitmap can no longer be drawn. Each field is nulled right after recycle so
        // this fragment never hands out a recycled bitmap. The recycling happens before
        // super.onDestroyView, so the views still attached must not draw these bitmaps after this
        // point.
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
        if (cachedBitmap6 != null) {
            cachedBitmap6.recycle();
            cachedBitmap6 = null;
        }
        if (cachedBitmap7 != null) {
            cachedBitmap7.recycle();
            cachedBitmap7 = null;
        }
        if (cachedBitmap8 != null) {
            cachedBitmap8.recycle();
            cachedBitmap8 = null;
        }
        if (cachedBitmap9 != null) {
            cachedBitmap9.recycle();
            cachedBitmap9 = null;
        }
        if (cachedBitmap10 != null) {
            cachedBitmap10.recycle();
            cachedBitmap10 = null;
        }
        if (cachedBitmap11 != null) {
            cachedBitmap11.recycle();
            cachedBitmap11 = null;
        }
        if (cachedBitmap12 != null) {
            cachedBitmap12.recycle();
            cachedBitmap12 = null;
        }
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (backgroundView2 != null) {
            backgroundView2.setOnClickListener(null);
            backgroundView2 = null;
        }
        if (backgroundImage != null) {
            backgroundImage.setOnClickListener(null);
            backgroundImage = null;
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(null);
            btnSave = null;
        }
        if (layerButton != null) {
            layerButton.setOnClickListener(null);
            layerButton = null;
        }
        if (btnSpeed != null) {
            btnSpeed.setOnClickListener(null);
            btnSpeed = null;
        }
        if (btnVolume != null) {
            btnVolume.setOnClickListener(null);
            btnVolume = null;
        }
        if (btnTextTool != null) {
            btnTextTool.setOnClickListener(null);
            btnTextTool = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }
        if (btnStickerTool != null) {
            btnStickerTool.setOnClickListener(null);
            btnStickerTool = null;
        }
        if (editorListener != null) {
            editorListener.setOnClickListener(null);
            editorListener = null;
        }
        if (btnFontTool != null) {
            btnFontTool.setOnClickListener(null);
            btnFontTool = null;
        }
        if (imageStickerView != null) {
            imageStickerView.release();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.release();
            textStickerView = null;
        }
        if (stickerView != null) {
            stickerView.release();
            stickerView = null;
        }
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (animatedPanel != null) {
            animatedPanel.removeAllViews();
            animatedPanel = null;
        }
        if (layerListView != null) {
            layerListView.setAdapter(null);
            layerListView = null;
        }
        if (layersPanel != null) {
            layersPanel.removeAllViews();
            layersPanel = null;
        }
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (btnText != null) {
            btnText.removeAllViews();
            btnText = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (cameraButton != null) {
            cameraButton.removeAllViews();
            cameraButton = null;
        }
        if (layerPanel != null) {
            layerPanel.removeAllViews();
            layerPanel = null;
        }
        if (backgroundButton != null) {
            backgroundButton.removeAllViews();
            backgroundButton = null;
        }
        if (filterPanel != null) {
            filterPanel.removeAllViews();
            filterPanel = null;
        }
        if (audioLayout != null) {
            audioLayout.removeAllViews();
            audioLayout = null;
        }
        if (audioPanel != null) {
            audioPanel.removeAllViews();
            audioPanel = null;
        }
        if (musicLayout != null) {
            musicLayout.removeAllViews();
            musicLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onPause() {
        // Sharing is disabled before playback pauses. onResume re-enables it only near its end.
        canShare = false;
        pausePlayback();
        super.onPause();
    }

    /**
     * Restarts the preview when the fragment comes back. Playback is restored first, then sharing
     * is enabled, then the controls are updated, and super.onResume is called last.
     */
    @Override
    public final void onResume() {
        if (!isVisible) {
            if (playerView != null && this.backgroundUrl != null) {
                // The two calls differ only in their last argument. The pause icon is set only
                // when no dialog is showing.
                if (dialogShowing)
                    AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                            null, 2, false);
                else {
                    AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                            null, 2, true);
                    btnPlayPause.setImageResource(R.drawable.obaudiopicker_ic_pause);
                }
            }
            if (AudioManager.getInstance().player != null)
                AudioManager.getInstance().player.setVideoFrameMetadataListener(this);
        }
        // isVisible is cleared on every resume, so the restart branch above runs on each resume
        // unless something sets the flag to true in between.
        isVisible = false;
        loadingBar.setVisibility(View.GONE);
        // While an export runs or a dialog is open, resuming does not reload the video or restart
        // audio, and it leaves playback as it is.
        if (!exporting && !dialogShowing) {
            if (AudioManager.getInstance().player != null) {
                loadVideo(this.backgroundUrl, true);
                btnPlayPause.setImageResource(R.drawable.obaudiopicker_ic_pause);
            }
            playAudio();
        }
        cancelHideCallback();
        // Pending callbacks are cancelled first. The task then runs at once on this thread instead
        // of through a post.
        DelayedResumeTask hideProgressTask = this.hideProgressTask;
        if (hideProgressTask != null) hideProgressTask.run();
        // The GIF fragment gets the resume forwarded only in portrait. It is looked up with its
        // class name as the tag, so it is found only if it was added under that tag.
        if (orientation == AppConstants.ORIENTATION_PORTRAIT && AppUtils.isActivityValid(getActivity()) &&
                getActivity().getSupportFragmentManager() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(GifFragment.class.getName());
            if (fragment != null && fragment instanceof GifFragment)
                ((GifFragment) fragment).onResume();
        }
        // canShare stays false from onPause until this point, so sharing is blocked while playback
        // is restarted.
        canShare = true;
        setPlaybackState(true);
        updateControlVisibility(false, autoPlay);
        // The no-argument Handler binds to this thread's looper, which is the main thread in a
        // lifecycle callback. The task runs about 250 ms after resume.
        new Handler().postDelayed(new DelayedResumeTask(this, 1), 250L);
        super.onResume();
    }

    // Hands the frame's presentation time to the UI thread.
    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        // ExoPlayer calls this on its playback thread, so no view is touched here. The guard drops
        // frames that arrive once the fragment is no longer added or the activity is gone.
        // presentationTimeUs is in microseconds.
        if (AppUtils.isActivityValid(activity) && isAdded())
            activity.runOnUiThread(new FrameRenderTask(this, presentationTimeUs));
    }
}
