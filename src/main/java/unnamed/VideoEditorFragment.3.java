package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import java.util.ArrayList;
import java.util.Collections;

public class VideoEditorFragment extends BaseFragment implements View.OnClickListener,
        MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener,
        VideoFrameMetadataListener, OnFrameListener {

    public EditorController editorController;
    public ImageView playerImageView;
    public DesignJson currentDesign;
    public ProgressBar progressBar;
    public Activity activity;
    public ImageView undoButton;
    public ImageView backgroundImage;
    public ImageView layerButton;
    public boolean changed = false;
    public ExportTask exportTask = null;
    public int currentStickerIndex;
    public ArrayList effectList;
    public boolean isPlaying;
    public Bitmap previewBitmap;

    /**
     * The layer button is enabled only while effectList has at least one entry, and a null list
     * counts as empty. Nothing happens before the button exists.
     */
    public final void updateLayerButton() {
        if (layerButton != null) {
            if (effectList != null && effectList.size() > 0) {
                layerButton.setEnabled(true);
                layerButton.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerButton.setEnabled(false);
                layerButton.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    /**
     * The image load is started only while the activity is alive. Errors are logged, never thrown.
     */
    public final void loadImage(String image) {
        try {
            if (AppUtils.isActivityAlive(activity)) {
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(backgroundImage);
                imageLoadRequest.fadeIn = true;
                imageLoadRequest.skipMemoryCache = false;
                imageLoadRequest.cornerRadius = 20.0F;
                imageLoadRequest.size = 80;
                imageLoadRequest.callback = new ImageLoadCallback(this);
                imageLoadRequest.url = image;
                imageLoadRequest.load();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one edit, chosen by the action code and described by changes, to a copy of
     * currentDesign. The copy then becomes the current design.
     */
    public final void applyChange(int ACTION_SUCCESS, DesignJson changes) {
        try {
            if (currentDesign != null) {
                DesignJson designJson = null;
                try {
                    // Edits go to a clone so that currentDesign is replaced only after the whole
                    // change has been applied. If cloning throws, designJson stays null, nothing
                    // below runs, and the current design is left as it was.
                    designJson = currentDesign.clone();
                } catch (Throwable throwable) {
                    throwable.toString();
                }
                if (designJson != null) {
                    // The changed-* slots are cleared on the copy, so the design that gets
                    // committed holds no pending change. The incoming values are always read from
                    // changes, never from the copy.
                    designJson.setChangedImageStickerJson(null);
                    designJson.setChangedStickerJson(null);
                    designJson.setChangedTextJson(null);
                    designJson.setChangedBackgroundJson(null);
                    designJson.setChangedLayerJson(null);
                }
                if (designJson != null) {
                    // 0-3: image stickers, 4-7: stickers, 8-11: texts, 12: background, 14: layer order
                    switch (ACTION_SUCCESS) {
                        case 0: {
                            if (designJson.getImageStickerJson() != null) {
                                // Appends at the end of the list. If the design has no image
                                // sticker list, nothing is added, but the copy is still committed
                                // below.
                                designJson.getImageStickerJson().add(changes.getChangedImageStickerJson());
                            }
                            break;
                        }
                        case 1: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    // Entries are matched by id, and only the first match is
                                    // updated. A null entry, a null id or a null incoming sticker
                                    // never matches.
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId() == changes.getChangedImageStickerJson().getId()) {
                                        imageStickerJson.setAllValues(changes.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 2: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId() == changes.getChangedImageStickerJson().getId()) {
                                        // Only the first matching entry is removed. The break
                                        // right after the removal ends the for-each before its
                                        // iterator steps past the modified list.
                                        designJson.getImageStickerJson().remove(imageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 3: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId() == changes.getChangedImageStickerJson().getId()) {
                                        imageStickerJson.setAllValues(changes.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 4: {
                            if (designJson.getStickerJson() != null) {
                                // Appends at the end of the list. If the design has no sticker
                                // list, the add is skipped.
                                designJson.getStickerJson().add(changes.getChangedStickerJson());
                            }
                            break;
                        }
                        case 5: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId() == changes.getChangedStickerJson().getId()) {
                                        stickerJson.setAllValues(changes.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 6: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId() == changes.getChangedStickerJson().getId()) {
                                        // Only the first matching sticker is removed. The loop
                                        // stops at once after the list is modified.
                                        designJson.getStickerJson().remove(stickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 7: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId() == changes.getChangedStickerJson().getId()) {
                                        stickerJson.setAllValues(changes.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }

                        case 8: {
                            if (designJson.getTextJson() != null) {
                                // Appends at the end of the list. If the design has no text list,
                                // the add is skipped.
                                designJson.getTextJson().add(changes.getChangedTextJson());
                            }
                            break;
                        }
                        case 9: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId() == changes.getChangedTextJson().getId()) {
                                        // The incoming text is cloned first, so values are copied
                                        // from that clone rather than from the object held by
                                        // changes.
                                        textJson.setAllValues(changes.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 10: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId() == changes.getChangedTextJson().getId()) {
                                        // Only the first text with a matching id is removed. The
                                        // break ends the loop straight after the removal, before
                                        // the iterator moves on.
                                        designJson.getTextJson().remove(textJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 11: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId() == changes.getChangedTextJson().getId()) {
                                        textJson.setAllValues(changes.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 12:
                        {
                            if (designJson.getBackgroundJson() != null) {
                                // The background is updated in place on the copy. When the design
                                // has no background, the change is dropped.
                                designJson.getBackgroundJson().setAllValues(changes.getChangedBackgroundJson());
                            }
                            break;
                        }

                        case 14:
                        {
                            if (designJson.getStickerJson() != null &&
                                    changes.getChangedLayerJson() != null &&
                                    changes.getChangedLayerJson().getLayerPositionList() != null &&
                                    changes.getChangedLayerJson().getLayerPositionList().size() != 0) {
                                // The swap acts on the list returned by getStickerJson.
                                // setStickerJson then stores that same list back on the copy.
                                ArrayList<StickerJson> changesArrayList = designJson.getStickerJson();
                                // Only fromPosition and toPosition are used. The layer position
                                // list is checked only for being non-empty, and its entries are
                                // not read here.
                                int firstPosition = changes.getChangedLayerJson().getFromPosition();
                                int secondPosition = changes.getChangedLayerJson().getToPosition();

                                if (changesArrayList.size() >= firstPosition && changesArrayList.size() >= secondPosition) {
                                    Collections.swap(changesArrayList, firstPosition, secondPosition);
                                }

                                designJson.setStickerJson(changesArrayList);
                            }
                            break;
                        }

                        // Codes with no case here, such as 13, change nothing in the copy, but the
                        // copy is still committed and executeTask still runs.
                        default:
                    }
                }

                // Only a successfully cloned copy is committed. changed marks the design as edited
                // before executeTask is called.
                if (designJson != null) {
                    currentDesign = designJson;
                    this.changed = true;
                    executeTask("");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        // The progress bar is hidden even when the activity is gone. The ad is requested only
        // while the activity is alive, with this fragment as its AdCallback.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }
}
