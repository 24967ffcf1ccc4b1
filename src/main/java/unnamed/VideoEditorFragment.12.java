package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.user_guide.UserGuideActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen for video templates. It holds the sticker views, the layer list, the playback
 * controls and the dialogs, and receives media, audio, ad, font and frame callbacks through the
 * interfaces it implements.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {
    public static float canvasScale;
    public ImageView btnTextTool;
    public ImageView btnStickerTool;
    public TextView titleText;
    public ImageView btnFontTool;
    public StickerView imageStickerView;
    public StickerAdapter stickerAdapter;
    public AlertDialog activeDialog;
    public StickerView textStickerView;
    public ProgressBar progressBar;
    public StickerView stickerView;
    public ToolbarView audioSetting;
    public MyCardViewNew cardView;
    public SeekBar playSeekBar;
    public RecyclerView layerListView;
    public LinearLayout bottomLayout;
    public LinearLayoutCompat addTextButton;
    public ProgressBar loadingBar;
    public ImageView btnPlayPause;
    public LinearLayoutCompat addStickerButton;
    public LinearLayoutCompat addImageButton;
    public RelativeLayout editorOverlayLayout;
    public LinearLayoutCompat addVideoButton;
    public LinearLayoutCompat effectToolbar;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat layerPanel;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat filterPanel;
    public LinearLayoutCompat audioLayout;
    public LinearLayoutCompat audioPanel;
    public LinearLayoutCompat musicLayout;
    public ImageLoader imageLoader;
    public Activity activity;
    public DesignJson templateData;
    public AudioHolder audioHolder;
    public ImageView closeButton;
    public DesignStore designStore;
    public ImageView backgroundView2;
    public ImageView audioButton;
    public ImageView backgroundImage;
    public ImageView btnSave;
    public ImageView layerButton;
    public ImageView btnSpeed;
    public ImageView btnVolume;
    public int selectedIndex = -1;
    public boolean backgroundChanged = false;
    public boolean backgroundLoaded = false;
    public final int cancelNotificationId;
    public int currentState;
    public ArrayList effectList;
    public boolean isPlaying;
    public long audioStartMs;
    public long audioDuration;
    public final String assetPrefix;
    public final int imageRequestCode;
    public int currentStickerIndex;
    public boolean changed;
    public final int videoRequestCode;
    public final ArrayList stickerPaths;
    public Bitmap cachedBitmap1;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap3;
    public Bitmap cachedBitmap4;
    public Bitmap cachedBitmap5;
    public Bitmap cachedBitmap6;
    public boolean isTransitioning;
    public boolean autoPlay;
    public boolean dialogShowing;
    public final DelayedResumeTask hideProgressTask;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.editorOverlayLayout.setVisibility(View.VISIBLE);

        new android.os.Handler().postDelayed(new DelayedResumeTask(this, 6), 5000L);

        this.cancelHideCallback();
        if (this.hideProgressTask != null) {
            this.hideProgressTask.run();
        }

        // An absent key counts as a first run, so the guide opens.
        if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)) {
            startActivity(new Intent(this.activity, UserGuideActivity.class));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This field is static, so every instance shares the density from the most recent
        // onViewCreated. createTextDrawable divides text sizes by it, so it is set here, before
        // loadTemplate below and before any text is created.
        canvasScale = displayMetrics.density;

        // Rewarded ads are loaded only for non-premium users and only when an AdManager instance
        // exists.
        if (!AppPreferences.getInstance().isPremium() && AdManager.getInstance() != null) {
            AdManager.getInstance().loadRewardedVideoAd(this);
        }

        this.updateControlVisibility(false, this.autoPlay);

        // The frame listener is registered only if the shared player already exists.
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.setVideoFrameMetadataListener(this);
        }

        backgroundView2.setOnClickListener(this);
        btnStickerTool.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        layerButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        btnTextTool.setOnClickListener(this);
        btnFontTool.setOnClickListener(this);

        btnSpeed.setOnClickListener(this);
        btnVolume.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        addVideoButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        effectToolbar.setOnClickListener(this);
        layerPanel.setOnClickListener(this);
        filterPanel.setOnClickListener(this);

        audioLayout.setOnClickListener(this);
        audioPanel.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);

        cardView.setRestartActivity(this);
        btnPlayPause.setOnClickListener(this);

        this.playSeekBar.setFocusableInTouchMode(false);
        this.playSeekBar.setOnTouchListener(new TouchBlocker(0));
        this.playSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        GestureListener gestureListener = new GestureListener(this, 3);
        view.findViewById(com.admaker.videoeditor.R.id.clickView).setOnTouchListener(new OnTouchDelegate(gestureListener, 2));

        backgroundImage.setOnTouchListener(new OnTouchDelegate(this, 3));

        if (templateData != null) {
            loadTemplate(templateData);
        }

        this.textStickerView.stickerOperationListener = new CameraOptionCallback(this, 3);

        this.imageStickerView.stickerOperationListener = new VideoPickerCallback(this);

        this.stickerView.stickerOperationListener = new ExportCallback(this);

        this.loadImage("Click on lock icon to fix position");

        // The layer list shows the stickers in the reverse of getAllSticker order. The adapter
        // holds effectList itself, so later changes to that list reach the adapter.
        effectList.clear();
        effectList.addAll(this.stickerView.getAllSticker());

        Collections.reverse(effectList);
        effectList.size();

        layerListView.setLayoutManager(new LinearLayoutManager());

        ArrayList list = effectList;

        StickerAdapter adapter = new StickerAdapter(0);
        adapter.stickers = list;
        this.stickerAdapter = adapter;

        adapter.clickListener = new CameraOptionCallback(this, 1);
        adapter.actionListener = new VideoPickerCallback(this);

        layerListView.setAdapter(adapter);

        // The swipe callback wraps stickerAdapter, so the adapter has to be assigned first.
        SwipeCallback swipeCallback = new SwipeCallback(this.stickerAdapter);

        // drag and swipe handling for the layer list
        this.audioSetting = new ToolbarView(swipeCallback);

        this.audioSetting.attachToRecyclerView(layerListView);

        this.updateLayerButton();
    }


    /**
     * Always hides the progress bar. A short toast appears only for a non-empty message while the
     * activity is valid.
     */
    @Override
    public final void showMessage(String message) {

        if (this.progressBar != null) {
            this.progressBar.setVisibility(android.view.View.GONE);
        }

        if (AppUtils.isContextValid(this.activity)) {
            if (message != null) {
                if (message.length() > 0) {
                    android.widget.Toast.makeText(this.activity, message, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Reads the video duration in ms into audioStartMs, trying the file loader, then PathUtils,
     * then the shared player. Playback and the seek bar start only when one of the first two
     * sources gives a non-zero value.
     */
    public final void loadVideo(String videoPath, boolean autoPlay) {

        new File(videoPath.replace("file://", "")).exists();


        loadingBar.setVisibility(View.VISIBLE);

        audioStartMs = 0;
        audioDuration = 0;

        // Nothing is loaded once the fragment is detached or its activity is no longer valid.
        if (!AppUtils.isContextValid(this.baseActivity) || !this.isAdded()) {
            return;
        }

        String errorMsg;

        // An empty or unsupported path does nothing beyond showing the loading bar and resetting
        // the two fields above.
        if (!videoPath.isEmpty() && PathUtils.isSupportedPath(videoPath)) {


            MediaFileSource source = new MediaFileSource(videoPath);

            ImageLoader loader = new ImageLoader(new DataSourceFactory(this.baseActivity, 0));

            try {
                loader.setDataSource(source);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // getDurationUs is in microseconds, so 12,500,000 becomes 12500 ms. This still runs
            // when setDataSource failed above, and a zero falls through to the next source.
            audioStartMs = (long) (loader.getDurationUs() / 1000F);


            if (audioStartMs != 0) {

                this.playAudioSource(videoPath, autoPlay);

                this.SetSeekBar(audioStartMs);
            } else {

                this.audioStartMs = PathUtils.getDurationMs(this.baseActivity, android.net.Uri.parse(PathUtils.toUriString(videoPath)));

                if (audioStartMs != 0) {

                    this.playAudioSource(videoPath, autoPlay);

                    this.SetSeekBar(audioStartMs);
                } else if (this.audioStartMs == 0) {


                    // A duration taken from the player only prevents the error report; it does not
                    // start playback or set the seek bar.
                    if (AudioManager.getInstance().player != null) {

                        audioStartMs = AudioManager.getInstance().player.getDuration();

                    }


                    // The error is reported to Crashlytics only after all three sources return 0.
                    if (this.audioStartMs == 0) {

                        errorMsg = AppUtils.buildErrorReport(
                                "NEWEditorFragment",
                                "getVideoDuration()",
                                "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given video path !! ",
                                "VideoPath :- ".concat(videoPath),
                                21101, getString(com.karumi.dexter.R.string.app_name),
                                "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to getVideoDuration!! ||  videoDurationInMillis = "
                                        + this.audioStartMs
                        );

                        if (FirebaseCrashlytics.getInstance() != null) {

                            FragmentUtils.recordError(errorMsg, FirebaseCrashlytics.getInstance());

                        }

                    }
                }
            }


        }

    }

    /**
     * Shows a LoadingDialog whose RetryListener receives retryCode. Nothing is shown if the
     * fragment is detached or the activity is no longer alive, and any error is only logged.
     */
    public final void showRetryDialog(final int retryCode) {

        try {
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {

                Activity activity = this.activity;

                int theme = LoadingDialog.themeResId;
                LoadingDialog dialog;

                if (LogUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(new ThemedContextWrapper(activity, theme), theme);
                } else {
                    dialog = null;
                }

                if (dialog != null) {

                    dialog.listener = new RetryListener(retryCode, 5, this);

                    // Back presses and outside touches do not dismiss this dialog.
                    dialog.setCancelable(false);
                    dialog.displayMode = StickerSettings.DEFAULT;
                    dialog.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void showStopEditingDialog() {
        try {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(com.admaker.videoeditor.R.string.dialog_confirm),
                    getString(com.admaker.videoeditor.R.string.stop_editing_dialog),
                    getString(com.admaker.videoeditor.R.string.yes), getString(com.admaker.videoeditor.R.string.no));
            dialog.listener = new ConfirmCallback(this, 0);
            // The dialog is built first but shown only while the fragment is attached and the
            // activity is valid.
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                Dialog d = dialog.createDialog(this.activity);
                if (d != null) {
                    d.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as showMessage, but the toast is long; the error itself is not used beyond the null
     * check.
     */
    @Override
    public final void onAdError(com.google.android.gms.ads.AdError error, String message) {
        if (error != null) {
            error.toString();
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(android.view.View.GONE);
        }

        if (AppUtils.isContextValid(this.activity)) {
            if (message != null) {
                if (message.length() > 0) {
                    android.widget.Toast.makeText(this.activity, message, android.widget.Toast.LENGTH_LONG).show();
                }
            }
        }


    }

    /**
     * One DialogClickListener per button, with codes 6 to 12 telling close, purchase, the four
     * corners and centre apart. Any error is only logged.
     */
    public final void showWatermarkDialog() {

        try {
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {

                LayoutInflater inflater = LayoutInflater.from(this.activity);

                android.view.View view = inflater.inflate(com.admaker.videoeditor.R.layout.dialog_move_watermark, null);

                android.widget.ImageView btnClose = (ImageView) view.findViewById(com.admaker.videoeditor.R.id.btnClose);
                android.widget.LinearLayout btnPurchase = (LinearLayout) view.findViewById(com.admaker.videoeditor.R.id.btnPurchase);


                android.widget.LinearLayout btnTopLeftLayout = (LinearLayout) view.findViewById(com.admaker.videoeditor.R.id.BtnTopLeft);

                android.widget.LinearLayout btnTopRightLayout = (LinearLayout) view.findViewById(com.admaker.videoeditor.R.id.BtnTopRight);

                android.widget.LinearLayout btnBottomLeftLayout = (LinearLayout) view.findViewById(com.admaker.videoeditor.R.id.BtnBottomLeft);
                android.widget.LinearLayout btnBottomRightLayout = (LinearLayout) view.findViewById(com.admaker.videoeditor.R.id.BtnBottomRight);


                android.widget.ImageView btnCenterAlign = (ImageView) view.findViewById(com.admaker.videoeditor.R.id.BtnCenter);


                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
                builder.setView(view);

                this.dialogShowing = true;

                this.activeDialog = builder.create();
                this.activeDialog.show();


                if (this.activeDialog.getWindow() != null) {
                    // A transparent window background means only the inflated layout's own
                    // background is drawn.
                    this.activeDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                }


                // Touching outside the dialog does not dismiss it.
                this.activeDialog.setCanceledOnTouchOutside(false);


                btnClose.setOnClickListener(new DialogClickListener(this, 6));

                btnPurchase.setOnClickListener(new DialogClickListener(this, 7));

                btnTopLeftLayout.setOnClickListener(new DialogClickListener(this, 8));

                btnTopRightLayout.setOnClickListener(new DialogClickListener(this, 9));

                btnBottomLeftLayout.setOnClickListener(new DialogClickListener(this, 10));

                btnBottomRightLayout.setOnClickListener(new DialogClickListener(this, 11));

                btnCenterAlign.setOnClickListener(new DialogClickListener(this, 12));


            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Loads at IMMEDIATE priority; the callback receives both the path and the target sticker
     * view.
     */
    public final void loadStickerImage(String imagePath, StickerView stickerView) {
        this.imageLoader.loadBitmap(imagePath, new StickerImageCallback(this, imagePath, stickerView), new ErrorHandler(13), LoadPriority.IMMEDIATE);
    }

    /**
     * Offers three choices; the answer goes to CameraOptionCallback mode 0.
     */
    public final void showSaveDraftDialog() {
        try {
            ConfirmDialog dialog = ConfirmDialog.newInstanceWithCancel("Confirm", "Do you want to save template in draft?",
                    "Save as Draft",
                    "Discard",
                    "Cancel");

            dialog.listener = new CameraOptionCallback(this, 0);

            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                Dialog d = dialog.createDialog(this.activity);
                if (d != null) {
                    d.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final TextSticker createTextDrawable(TextJson textJson) {
        final TextSticker drawable = new TextSticker(this.activity);
        final Paint paint = drawable.textPaint;
        final int style = textJson.getTextStyle();
        resolveText:
        {
            // Style 1 upper-cases the text, 2 lower-cases it, 3 title-cases it, and any other
            // value keeps it as given. Null text becomes "" in every case.
            if (style != 1) {
                if (style != 2) {
                    if (style == 3) {
                        String text;
                        if (textJson.getText() != null) {
                            String source = textJson.getText();
                            if (source == null) {
                                text = null;
                            } else {
                                // title case: first letter of each word upper case, the rest lower case
                                StringBuilder builder = new StringBuilder(source.toLowerCase());
                                int length = builder.length();
                                boolean wordStart = true;
                                // Each whitespace character re-arms wordStart, so "hELLO  wORLD"
                                // becomes "Hello  World" and the spacing is kept.
                                for (int index = 0; index < length; index++) {
                                    char charAt = builder.charAt(index);
                                    if (wordStart) {
                                        if (!Character.isWhitespace(charAt)) {
                                            builder.setCharAt(index, Character.toTitleCase(charAt));
                                            wordStart = false;
                                        }
                                    } else if (Character.isWhitespace(charAt)) {
                                        wordStart = true;
                                    } else {
                                        builder.setCharAt(index, Character.toLowerCase(charAt));
                                    }
                                }
                                text = builder.toString();
                            }
                        } else {
                            text = "";
                        }
                        drawable.text = text;
                        break resolveText;
                    }
                    String text2;
                    if (textJson.getText() != null) {
                        text2 = textJson.getText();
                    } else {
                        text2 = "";
                    }
                    drawable.text = text2;
                } else {
                    String text3;
                    if (textJson.getText() != null) {
                        text3 = textJson.getText().toLowerCase();
                    } else {
                        text3 = "";
                    }
                    drawable.text = text3;
                }
            } else {
                String text4;
                if (textJson.getText() != null) {
                    text4 = textJson.getText().toUpperCase();
                } else {
                    text4 = "";
                }
                drawable.text = text4;
            }
        }
        // Any exception in this block, such as Color.parseColor rejecting a malformed colour,
        // skips all of the block's later steps. Those properties are then left unset by this
        // method.
        try {
            int intValue;
            // Absent values default to opacity 100, black text and shadow colour, and shadow
            // distance 0.
            if (textJson.getOpacity() != null) {
                intValue = textJson.getOpacity();
            } else {
                intValue = 100;
            }
            drawable.setOpacity(intValue);
            int parseColor;
            if (textJson.getColor() != null) {
                parseColor = Color.parseColor(AppUtils.normalizeColor(textJson.getColor()));
            } else {
                parseColor = Color.BLACK;
            }
            drawable.setTextColor(parseColor);
            float floatValue;
            if (textJson.getShadowDistance() != null) {
                floatValue = textJson.getShadowDistance();
            } else {
                floatValue = 0.0f;
            }
            int parseColor2;
            if (textJson.getShadowColor() != null) {
                parseColor2 = Color.parseColor(AppUtils.normalizeColor(textJson.getShadowColor()));
            } else {
                parseColor2 = Color.BLACK;
            }
            drawable.setShadow(floatValue, parseColor2);
            float n;
            if (textJson.getLatter_spacing() != null) {
                n = textJson.getLatter_spacing();
            } else {
                n = 0.0f;
            }
            // Letter spacing is stored raw but applied to the paint in ems scaled by 0.02, so a
            // value of 5 gives 0.1 em.
            paint.setLetterSpacing(n * 0.02f);
            drawable.letterSpacing = n;
            float n2;
            if (textJson.getLine_spacing() != null) {
                n2 = textJson.getLine_spacing();
            } else {
                n2 = 0.0f;
            }
            drawable.lineSpacingBase = 1.0f;
            // Line spacing is an offset from single spacing: 0.5 gives a multiplier of 1.5, and an
            // absent value gives 1.0.
            drawable.lineSpacingMultiplier = n2 * 1.0f + 1.0f;
            drawable.lineSpacing = n2;
        } catch (Throwable ex) {
            textJson.getColor();
            ex.printStackTrace();
        }
        // Alignment defaults to 2 when absent.
        drawable.setTextAlign((textJson.getTextAlign() != null) ? textJson.getTextAlign() : 2);
        boolean underline = false;
        if (textJson.getUnderline() != null) {
            underline = textJson.getUnderline();
        }
        paint.setUnderlineText(underline);
        drawable.underline = underline;
        final int style2 = textJson.getTextStyle();
        // textStyle is assigned only for styles 1 to 3; any other style leaves it as it was.
        if (style2 != 1) {
            if (style2 != 2) {
                if (style2 == 3) {
                    drawable.textStyle = 3;
                }
            } else {
                drawable.textStyle = 2;
            }
        } else {
            drawable.textStyle = 1;
        }
        if (textJson.getFontName() != null) {
            if (textJson.getFontName().length() > 0) {
                if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
                    try {
                        final String fontName = textJson.getFontName();
                        Activity context = this.activity;
                        String fontPath = textJson.getFontName();
                        SimpleDateFormat dateFormat = AppUtils.dateFormat;
                        Typeface typeface;
                        // bundled fonts live in the assets, others are files on disk
                        if (fontPath.startsWith("fonts/")) {
                            try {
                                typeface = Typeface.createFromAsset(FontAssets.getInstance().getAssetManager(context), fontPath);
                            } catch (Throwable ex3) {
                                ex3.printStackTrace();
                                typeface = Typeface.DEFAULT;
                            }
                        } else {
                            // A missing or unreadable file throws and is caught below, so the
                            // paint keeps its previous typeface and fontName is not set.
                            typeface = Typeface.createFromFile(fontPath.replace("file://", ""));
                        }
                        paint.setTypeface(typeface);
                        drawable.fontName = fontName;
                    } catch (Throwable ex2) {
                        textJson.getFontName();
                        ex2.printStackTrace();
                    }
                }
            }
        }
        // Sizes are passed to applyDimension as dp after dividing by the density, so the pixel
        // result equals the stored size when both metrics report the same density. For example,
        // size 48 at density 3.0 gives 16 dp, which converts back to 48 px. canvasScale must
        // already be set by onViewCreated; at 0 the division gives infinity.
        final float applyDimension = TypedValue.applyDimension(1, textJson.getSize() / VideoEditorFragment.canvasScale, this.activity.getResources().getDisplayMetrics());
        final float size = textJson.getSize();
        paint.setTextSize(applyDimension);
        drawable.fontSize = textJson.getSize();
        drawable.resizeText();
        drawable.getTextWidth();
        drawable.getTextHeight();
        final String text5 = textJson.getText();
        final ShapeDrawable background = new ShapeDrawable(new RectShape());
        background.setIntrinsicWidth(drawable.getTextWidth());
        background.setIntrinsicHeight(drawable.getTextHeight());
        // Colour 0 is fully transparent, so this background only gives the sticker an intrinsic
        // size matching the text.
        background.getPaint().setColor(0);
        drawable.backgroundDrawable = background;
        drawable.drawableBounds.set(0, 0, drawable.getTextWidth(), drawable.getTextHeight());
        drawable.textBounds.set(0, 0, drawable.getTextWidth(), drawable.getTextHeight());
        drawable.resizeText();
        drawable.getTextWidth();
        drawable.getTextHeight();
        final String text6 = textJson.getText();
        return drawable;
    }

    /**
     * Opens TextInputDialog full screen, passing the text under "ip_text" and the update flag
     * under "is_update", with this fragment as its listener. Uses getActivity() rather than the
     * activity field.
     */
    public final void showTextInputDialog(String ipText, boolean isUpdate) {
        try {
            final androidx.fragment.app.FragmentActivity activity = this.getActivity();
            if (AppUtils.isContextValid(activity) && this.isAdded()) {
                final androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    final androidx.fragment.app.BackStackRecord beginTransaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                    TextInputDialog textInputDialog = new TextInputDialog();
                    Bundle arguments = new Bundle();

                    arguments.putString("ip_text", ipText);
                    arguments.putBoolean("is_update", isUpdate);

                    textInputDialog.setArguments(arguments);
                    textInputDialog.setStyle(0, com.admaker.videoeditor.R.style.FullScreenDialog);
                    textInputDialog.listener = this;
                    beginTransaction.g(true);
                    textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onRewarded(com.google.android.gms.ads.rewarded.RewardItem item) {
        item.getType();
        item.getAmount();
        this.isTransitioning = true;
    }

    /**
     * PNG is lossless, so the quality setting does not change the output. Free-style cropping lets
     * the user choose any aspect ratio.
     */
    public final UCrop applyCropOptions(final UCrop uCrop) {

        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(android.graphics.Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);

        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        options.setToolbarColor(ResourceHelper.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setStatusBarColor(ResourceHelper.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setActiveControlsWidgetColor(ResourceHelper.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceHelper.getColor(this.activity, com.admaker.videoeditor.R.color.color_app_font_secondary));


        return uCrop.withOptions(options);
    }
}
