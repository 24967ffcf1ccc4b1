package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.admaker.videoeditor.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.ui.BusinessCardApplication;
import com.ui.view.sticker.StickerView;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * stickerList holds the undo states and textList the redo states. Undo and redo each move one
 * DesignJson between them.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {

    public static float canvasScale;
    public ImageView videoShowButton;
    public TextView titleText;
    public DesignJson currentDesign;
    public int selectedTab;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public EditorHelper editorHelper;
    public StyledPlayerView playerView;
    public Handler handler;
    public RelativeLayout editorOverlayLayout;
    public String audioPath2;
    public FileNamer progressHelper;
    public ImageLoader imageLoader;
    public Activity activity;
    public DesignJson templateData;
    public AudioHolder audioHolder;
    public DesignStore progressDialogHolder;
    public ContentStore dbHelper;
    public ImageView backgroundView2;
    public ImageView audioButton;
    public ImageView btnSave;
    public ImageView btnVolume;
    public int editMode = 1;
    public int frameRateIndex = 1;
    public boolean locked = false;
    public boolean audioEnabled = true;
    public int bitrateIndex = 1;
    public int orientation = ApiEndpoints.PORTRAIT;
    public int selectedIndex = -1;
    public boolean backgroundChanged = false;
    public StickerItem selectedItem = null;
    public final int defaultTab;
    public final int defaultCount;
    public ArrayList stickerList;
    public ArrayList textList;
    public int currentStickerIndex;
    public int activeIndex;
    public boolean hasPendingTemplate;
    public ArrayList audioList;
    public String audioPath;
    public String audioInputListPath;
    public boolean exportInProgress;
    public boolean audioReady;
    public long audioStartMs;
    public int currentState;
    public final int defaultHeight;
    public final int failedState;
    public int currentStep;
    public int exportStep;
    public final ArrayList pendingFiles;
    public Bitmap cachedBitmap4;
    public Bitmap cachedBitmap5;
    public Bitmap cachedBitmap6;
    public boolean isTransitioning;
    public boolean autoPlay;
    public float imageRatioWidth;
    public float imageRatioHeight;
    public String cropVideoPath;
    public String cropVideoName;
    public final String defaultText;
    public boolean hasFrame;
    public boolean copyIconActive;
    public final DelayedResumeTask hideProgressTask;

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        Drawable drawable = null;
        if (id == R.id.btnAddImage) {
            // btnAddImage sets bitrateIndex to 2 and btnSave sets it to 1 before
            // requestStoragePermissions. The value therefore records which button started the
            // request.
            this.bitrateIndex = 2;
            this.editMode = 1;
            requestStoragePermissions();
        } else if (id == R.id.btnAddText) {
            showTextInputDialog("", false);
        } else if (id == R.id.btnAddVideo) {
            openFragment(9, null);
        } else if (id == R.id.btnAudio) {
            setAudioEnabled(!this.audioEnabled);
        } else if (id == R.id.btnBackground) {
            openFragment(5, null);
        } else if (id == R.id.btnCamera) {
            openFragment(2, null);
        } else if (id == R.id.btnClose) {
            handleBack();
        } else if (id == R.id.btnCloseLayer) {
            boolean panelOpen = this.hasPendingTemplate;
            // This closes the panel only when it is open; a second tap does nothing.
            if (panelOpen) {
                slidePanelIn(!panelOpen);
            }
        } else if (id == R.id.btnCopy) {
            if (copyIconActive) {
                // copies are placed slightly offset from the original
                final float offset = 10.0f * canvasScale;
                if (selectedItem != null && selectedItem.visible) {
                    // This is set before any branch runs, so it stays true even when no view has a
                    // current sticker to copy.
                    backgroundChanged = true;
                    // Only one sticker is copied per click. The text view is checked first, then
                    // stickerView, then imageStickerView.
                    if (textStickerView != null && textStickerView.getCurrentSticker() != null && (textStickerView.getCurrentSticker() instanceof TextSticker)) {
                        // The counter is bumped before it is assigned, so the copy gets an id that
                        // no earlier sticker used.
                        currentStickerIndex++;
                        TextSticker textSticker = (TextSticker) textStickerView.getCurrentSticker();
                        TextJson textJson = textSticker.getTextJson();
                        StickerItem copiedSticker = createTextDrawable(textJson);
                        Matrix matrix = new Matrix();
                        float[] textJsonValues = textJson.getValues();
                        matrix.setValues(textJsonValues);
                        matrix.postTranslate(offset, offset);
                        copiedSticker.setMatrix(matrix);
                        textStickerView.handlingSticker = copiedSticker;
                        copiedSticker.id = currentStickerIndex;
                        copiedSticker.type = textStickerView.stickerType;
                        textStickerView.setStickerColor(copiedSticker.color, copiedSticker);
                        textStickerView.stickers.add(copiedSticker);
                        OnStickerOperationListener listener = textStickerView.onStickerOperationListener;
                        // Listeners are optional; the copy is still added and drawn when none is
                        // set.
                        if (listener != null) {
                            listener.onStickerAdded(copiedSticker);
                        }
                        textStickerView.invalidate();
                    } else if (stickerView != null && stickerView.getCurrentSticker() != null) {
                        StickerItem currentSticker = stickerView.getCurrentSticker();
                        StickerJson stickerJson = new StickerJson();
                        stickerJson.setId(currentSticker.id);
                        // Dividing by the view scale stores unscaled canvas units. For example, x
                        // = 300 at scaleX 1.5 is stored as 200, and addSticker receives 200 plus
                        // the offset.
                        stickerJson.setXPos(currentSticker.getPosition()[0] / stickerView.getScaleX());
                        stickerJson.setYPos(currentSticker.getPosition()[1] / stickerView.getScaleY());
                        stickerJson.setWidth(currentSticker.getWidth() / stickerView.getScaleX());
                        stickerJson.setHeight(currentSticker.getHeight() / stickerView.getScaleY());
                        if (currentSticker.getDrawable().getConstantState() != null) {
                            // newDrawable().mutate() gives the copy its own drawable state, so
                            // recoloring or fading the copy leaves the original unchanged. With no
                            // constant state, drawable stays null and no copy is added.
                            drawable = currentSticker.getDrawable().getConstantState().newDrawable().mutate();
                        }
                        stickerJson.setDrawable(drawable);
                        stickerJson.setStickerVisible(currentSticker.visible);
                        stickerJson.setStickerLock(currentSticker.locked);
                        stickerJson.setStickerImage(currentSticker.stickerImage);
                        // The color -9714276 is stored as an empty string. The copy below then
                        // gets no setStickerColor call and keeps the drawable's own colors.
                        stickerJson.setColor(currentSticker.color != -9714276 ? AppUtils.colorToHex(currentSticker.color) : "");
                        stickerJson.setStickerColorChange(currentSticker.colorChange);
                        // Non-GIF stickers copy at full opacity 100. The int cast truncates, so an
                        // opacity of 72.9 becomes 72.
                        stickerJson.setOpacity((int) (currentSticker instanceof GifSticker ? ((GifSticker) currentSticker).opacity : 100.0f));
                        double angle = currentSticker.getRotationAngle(currentSticker.matrix);
                        // A NaN rotation is replaced by 0 so the copy is placed unrotated instead
                        // of passing NaN into addSticker.
                        if (Double.isNaN(angle)) {
                            angle = 0.0d;
                        }
                        stickerJson.setAngle(angle);
                        stickerJson.setReEdited(Boolean.TRUE);
                        final float[] stickerJsonValues = new float[9];
                        ((GifSticker) currentSticker).matrix.getValues(stickerJsonValues);
                        stickerJson.toString();
                        try {
                            if (stickerJson.getDrawable() != null) {
                                GifSticker sticker = new GifSticker(stickerJson.getDrawable(), stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                // The counter only advances when a drawable exists, so a skipped
                                // copy consumes no id.
                                currentStickerIndex++;
                                sticker.stickerImage = stickerJson.getStickerImage();
                                sticker.setOpacity(stickerJson.getOpacity());
                                sticker.colorChange = stickerJson.getStickerColorChange();
                                sticker.visible = stickerJson.getStickerVisible();
                                sticker.locked = stickerJson.getStickerLock();
                                stickerView.addSticker(sticker, currentStickerIndex, stickerJson.getXPos() + offset, stickerJson.getYPos() + offset, templateData.getWidth(), templateData.getHeight(), canvasScale, stickerJson.getAngle(), false);
                                // An empty color string means no override, so parseColor is
                                // reached only with a non-empty value.
                                if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                    stickerView.setStickerColor(Color.parseColor(stickerJson.getColor()), sticker);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        StickerView imageView = imageStickerView;
                        if (imageView != null && imageView.getCurrentSticker() != null) {
                            // only image stickers (type 2) are copied here
                            if (imageStickerView.getCurrentSticker().type == 2) {
                                StickerItem currentSticker = imageStickerView.getCurrentSticker();
                                ImageStickerJson imageStickerJson = new ImageStickerJson();
                                imageStickerJson.setId(currentSticker.id);
                                imageStickerJson.setXPos(currentSticker.getPosition()[0] / imageStickerView.getScaleX());
                                imageStickerJson.setYPos(currentSticker.getPosition()[1] / imageStickerView.getScaleY());
                                imageStickerJson.setWidth(currentSticker.getWidth() / imageStickerView.getScaleX());
                                imageStickerJson.setHeight(currentSticker.getHeight() / imageStickerView.getScaleY());
                                imageStickerJson.setOpacity((int) (currentSticker instanceof GifSticker ? ((GifSticker) currentSticker).opacity : 100.0f));
                                if (currentSticker.getDrawable().getConstantState() != null) {
                                    drawable = currentSticker.getDrawable().getConstantState().newDrawable().mutate();
                                }
                                imageStickerJson.setDrawable(drawable);
                                imageStickerJson.setImageStickerImage(currentSticker.stickerImage);
                                double angle = currentSticker.getRotationAngle(currentSticker.matrix);
                                if (Double.isNaN(angle)) {
                                    angle = 0.0d;
                                }
                                imageStickerJson.setAngle(angle);
                                imageStickerJson.setReEdited(Boolean.TRUE);
                                float[] imageStickerJsonValues = new float[9];
                                ((GifSticker) currentSticker).matrix.getValues(imageStickerJsonValues);
                                try {
                                    if (imageStickerJson.getDrawable() != null) {
                                        GifSticker sticker = new GifSticker(imageStickerJson.getDrawable(), imageStickerJson.getWidth().floatValue(), imageStickerJson.getHeight().floatValue());
                                        currentStickerIndex++;
                                        sticker.stickerImage = imageStickerJson.getImageStickerImage();
                                        sticker.setOpacity(imageStickerJson.getOpacity());
                                        imageStickerView.addSticker(sticker, currentStickerIndex, imageStickerJson.getXPos() + offset, imageStickerJson.getYPos() + offset, templateData.getWidth(), templateData.getHeight(), canvasScale, imageStickerJson.getAngle(), false);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.btnGraphics) {
            this.frameRateIndex = 2;
            // Graphics, shapes and text art all open fragment 4 and are told apart only by
            // activeIndex 1, 2 and 3. btnSticker leaves activeIndex unchanged.
            this.activeIndex = 1;
            openFragment(4, null);
        } else if (id == R.id.btnLayer) {
            slidePanelIn(!hasPendingTemplate);
        } else if (id == R.id.btnLock) {
            boolean lockState = !this.locked;
            this.locked = lockState;
            textStickerView.setLocked(lockState);
            imageStickerView.setLocked(lockState);
            stickerView.setLocked(lockState);
            // The lock icon is shown on btnSave.
            ImageView lockButton = this.btnSave;
            int iconRes;
            if (lockState) {
                iconRes = R.drawable.ic_editor_lock;
            } else {
                iconRes = R.drawable.ic_editor_unlock;
            }
            lockButton.setImageResource(iconRes);

            // Only stickerView's stickers get their own locked flag; the other two views are
            // locked only at view level.
            StickerView stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                Iterator<StickerItem> iterator = stickerView2.getAllSticker().iterator();
                while (iterator.hasNext()) {
                    iterator.next().locked = lockState;
                }
            }
            refreshStickerList();
        } else if (id == R.id.btnMusic) {
            try {
                ArrayList options = new ArrayList();
                options.add("Music Library");
                options.add("None (Mute)");
                OptionDialogBuilder optionDialog = OptionDialogBuilder.newInstance("Add Music", options);
                optionDialog.listener = new MusicOptionListener(this, 1);
                // The dialog is shown only while the activity is valid and the fragment is
                // attached, so no dialog is opened for a detached screen.
                if (AppUtils.isValidActivity(context) && isAdded()) {
                    Dialog dialog = optionDialog.createDialog(context);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnMyArt) {
            this.frameRateIndex = 2;
            openFragment(8, null);
        } else if (id == R.id.btnRedo) {
            if (backgroundView2 != null) {
                copyIconActive = false;
                backgroundView2.setImageResource(R.drawable.ic_editor_copy);
            }
            resetStickerViews();
            if (imageStickerView != null) {
                imageStickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                stickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                textStickerView.clearSelection(true);
            }
            try {
                // move the latest redo state back onto the undo history
                if (textList != null && textList.size() > 0) {
                    backgroundChanged = false;
                    applyChangedJson((DesignJson) textList.get(textList.size() - 1));
                    stickerList.add((DesignJson) textList.get(textList.size() - 1));
                    textList.remove(textList.get(textList.size() - 1));
                    refreshDesignState();
                    textList.size();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnSave) {
            this.bitrateIndex = 1;
            this.titleText.setEnabled(false);
            new Handler().postDelayed(new DelayedResumeTask(this, 2), 1000L);
            // Users with autoPlay set or premium skip the watermark prompt.
            if (this.autoPlay || AppPreferences.getInstance().isPremium()) {
                // From API 33 the storage permission request is skipped and the save goes straight
                // to handleModeAction.
                if (Build.VERSION.SDK_INT >= 33) {
                    handleModeAction();
                } else {
                    requestStoragePermissions();
                }
            } else {
                String tag = ApiEndpoints.TAG;
                if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                    ConfirmDialog watermarkDialog = ConfirmDialog.newInstance("", "Would you like to remove watermark?", "Yes", "No");
                    watermarkDialog.listener = new DialogResultListener(this, 1);
                    Dialog dialog = watermarkDialog.createDialog(this.activity);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        } else if (id == R.id.btnShapes) {
            this.frameRateIndex = 2;
            this.activeIndex = 2;
            openFragment(4, null);
        } else if (id == R.id.btnSticker) {
            this.frameRateIndex = 2;
            openFragment(4, null);
        } else if (id == R.id.btnText) {
            openFragment(3, null);
        } else if (id == R.id.btnTextArt) {
            this.frameRateIndex = 2;
            this.activeIndex = 3;
            openFragment(4, null);
        } else if (id == R.id.btnUndo) {
            if (backgroundView2 != null) {
                copyIconActive = false;
                backgroundView2.setImageResource(R.drawable.ic_editor_copy);
            }
            resetStickerViews();
            if (imageStickerView != null) {
                imageStickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                stickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                textStickerView.clearSelection(true);
            }
            try {
                // the first undo entry is the initial design and is never removed
                if (stickerList != null && stickerList.size() > 1) {
                    backgroundChanged = false;
                    applyTemplate((DesignJson) stickerList.get(stickerList.size() - 1));
                    textList.add((DesignJson) stickerList.get(stickerList.size() - 1));
                    stickerList.remove(stickerList.get(stickerList.size() - 1));
                    refreshDesignState();
                    stickerList.size();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnWaterMarkClose || id == R.id.layWaterMark) {
            this.selectedTab = 1;
            pausePlayback();
            if (isRewardExpired()) {
                showWatermarkDialog2();
            } else {
                showRemoveWatermarkDialog();
            }
        } else if (id == R.id.btnvideoshow) {
            if (editorOverlayLayout != null && editorOverlayLayout.getVisibility() == View.GONE || editorOverlayLayout.getVisibility() == View.INVISIBLE) {
                if (videoShowButton != null) {
                    videoShowButton.setEnabled(true);
                    editorOverlayLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new DelayedResumeTask(this, 5), 5000L);
                }
            }
        } else if (id == R.id.video_play_pause) {
            // The play state comes from AudioManager.getInstance(), not from playerView.
            if (AudioManager.getInstance().isPlaying()) {
                pausePlayback();
            } else {
                togglePlayback();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = new ImageLoader(this.activity);
        this.progressDialogHolder = new DesignStore(this.activity);
        this.dbHelper = new ContentStore(this.activity);
        this.activity.getAssets();
        this.progressHelper = new FileNamer(this.activity);
        this.handler = new Handler();
        FileNamer fileNamer = this.progressHelper;

        if (fileNamer != null) {
            this.cropVideoName = PathUtils.getUniqueFileName("crop_video");
            StringBuilder builder = new StringBuilder();
            // Example: folder "/v" and name "n" give "/v/n.mp4".
            this.cropVideoPath = StringUtils.concat(builder.append(PathUtils.getFolderPath(this.activity, BusinessCardApplication.VIDEO_FOLDER)).append(File.separator), this.cropVideoName, ".mp4");
            String folder = this.defaultText;
            // The folder is created only when missing, so existing contents are left as they are.
            if (!FileNamer.isFolderExists(folder)) {
                FileNamer.createFolder(folder);
            }
        }

        getGson();

        final ArrayList cachedPaths = this.pendingFiles;
        // pendingFiles is final and only appended to, so entries added earlier stay in front of
        // the advertise list.
        cachedPaths.addAll(AdvertiseDataManager.getInstance().getAdvertiseList());

        final String folderPath = PathUtils.getFolderPath(this.context, BusinessCardApplication.AUDIO_FOLDER);
        final String fileName = "audio-input-list.txt";
        // Example: folder "/a" gives "/a/audio-input-list.txt".
        this.audioInputListPath = folderPath.concat(File.separator).concat(fileName);

        try {
            // createNewFile leaves an existing file untouched. A failure is only logged, and the
            // path is kept either way.
            new File(this.audioInputListPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Bundle.getInt returns 0 when the key is absent, not -1, so the saved-design lookup
            // below still runs with id 0.
            selectedIndex = bundle.getInt("re_edit_id");
            DesignStore dataRepository = this.progressDialogHolder;

            if (dataRepository != null) {
                if (selectedIndex != -1) {
                    // load the saved design for re-editing, falling back to the passed template
                    Uri designUri = BusinessCardContentProvider.DESIGN_CONTENT_URI;
                    ContentResolver contentResolver = dataRepository.contentResolver;
                    DesignJson savedDesign = null;
                    if (contentResolver != null && designUri != null) {
                        // Each row overwrites savedDesign, so when several rows match, the last
                        // one in this "updated_time DESC" order wins. That is the row with the
                        // oldest updated_time.
                        Cursor cursor = contentResolver.query(designUri, null, "id = ?", new String[]{String.valueOf(selectedIndex)}, "updated_time DESC");
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    JsonReader reader = new JsonReader(new StringReader(cursor.getString(cursor.getColumnIndex("json_data"))));
                                    // Lenient mode lets the stored json_data parse even if it is
                                    // not strict JSON.
                                    reader.setLenient(true);
                                    Gson gson = dataRepository.gson;
                                    if (gson == null) {
                                        // The Gson instance is built once and cached on the
                                        // repository. It can write NaN and Infinity, which strict
                                        // JSON rejects.
                                        gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                                        dataRepository.gson = gson;
                                    }
                                    savedDesign = (DesignJson) gson.fromJson(reader, DesignJson.class);
                                    savedDesign.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                    // If no row matched or the query could not run, the template passed in
                    // "json_obj" is used.
                    templateData = savedDesign != null ? savedDesign : (DesignJson) bundle.getSerializable("json_obj");
                } else {
                    templateData = (DesignJson) bundle.getSerializable("json_obj");
                }
            } else {
                templateData = (DesignJson) bundle.getSerializable("json_obj");
            }

            if (templateData != null) {
                // Every loaded template, whether saved or passed in, is flagged to show the
                // last-edit dialog.
                templateData.setShowLastEditDialog(true);
            }
            currentDesign = templateData;
            bundle.getInt("json_id", -1);
            exportInProgress = bundle.getBoolean("selected_create_your_own");
            hasFrame = bundle.getBoolean("is_come_from_my_design", false);

            if (templateData != null) {
                // Width minus height at or below zero counts as PORTRAIT, so square designs are
                // portrait. For example, 1080x1920 and 1080x1080 give PORTRAIT, while 1920x1080
                // gives 0.
                orientation = templateData.getWidth() - templateData.getHeight() <= 0.0f ? ApiEndpoints.PORTRAIT : 0;

                imageRatioWidth = templateData.getWidth();
                imageRatioHeight = templateData.getHeight();
                DesignJson design = this.templateData;
                if (design != null) {
                    design.toString();
                }
            }
        }
    }
}
