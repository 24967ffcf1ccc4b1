/*
 * Gson maps the server's design JSON and the device store's design JSON onto this class, with
 * get/set pairs for each field. The full design is width, height, background, frame, audio and the
 * three sticker lists. The changed_* fields each carry one edited part, so a copy with only one of
 * them set works as an undo record for that change. clone makes new copies of the three lists and
 * clones each item, while the single objects (background, frame, audio and the changed parts) are
 * shared with the original.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved or served card design: its size, sample image, flags and stickers.
 */
public class DesignJson implements Serializable, Cloneable {
    /**
     * Server id of the design; the fetch listeners and requests use json_id to name it.
     */
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    /**
     * Row id in the device store; DesignStore.getAllDesigns sets it from the row's id column after
     * parsing, so a design read from the store carries its row id even if the saved JSON lacks it.
     */
    @Expose
    @SerializedName("re_edit_id")
    private Integer reEdit_Id;

    /**
     * Starts at 0 and stays 0 when the JSON has no is_offline key, because Gson builds the object
     * through the default constructor, which runs this initialiser.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("sample_image")
    private String sampleImg;

    /**
     * Width and height are primitive floats, so a missing key reads as 0 rather than null; any
     * code dividing by them must handle 0.
     */
    @Expose
    @SerializedName("width")
    private float width;

    @Expose
    @SerializedName("height")
    private float height;

    /**
     * Primitive, so a missing key reads as false.
     */
    @Expose
    @SerializedName("show_last_edit_dialog")
    private boolean showLastEditDialog;

    /**
     * Any of the three lists may be null when its key is absent; clone copies a list only when it
     * is non-null, and a null one stays null in the copy.
     */
    @Expose
    @SerializedName("image_sticker_json")
    private ArrayList<ImageStickerJson> imageStickerJson;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    /**
     * Boxed Boolean, so getPreviewOriginal returns null when the key is absent, and unboxing that
     * null throws NullPointerException.
     */
    @Expose
    @SerializedName("is_preview_original")
    private Boolean previewOriginal;

    @Expose
    @SerializedName("background_json")
    private BackgroundJson backgroundJson;

    @Expose
    @SerializedName("frame_json")
    private FrameJson frameJson;

    @Expose
    @SerializedName("sticker_json")
    private ArrayList<StickerJson> stickerJson;

    @Expose
    @SerializedName("text_json")
    private ArrayList<TextJson> textJson;

    @Expose
    @SerializedName("audio_json")
    private AudioJson audioJson;

    /**
     * Each changed field holds at most one edited part. onLayerMoved in DesignEventCallback sets
     * only changedLayerJson on its record and nulls the other four.
     */
    @Expose
    @SerializedName("changed_background_json")
    private BackgroundJson changedBackgroundJson;

    @Expose
    @SerializedName("changed_image_sticker_json")
    private ImageStickerJson changedImageStickerJson;

    @Expose
    @SerializedName("changed_sticker_json")
    private StickerJson changedStickerJson;

    @Expose
    @SerializedName("changed_text_json")
    private TextJson changedTextJson;

    @Expose
    @SerializedName("changed_layer_json")
    private LayerPosition changedLayerJson;

    public Integer getJsonId() {
        return jsonId;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean getShowLastEditDialog() {
        return showLastEditDialog;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        this.showLastEditDialog = showLastEditDialog;
    }

    public ArrayList<ImageStickerJson> getImageStickerJson() {
        return imageStickerJson;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImageStickerJson(ArrayList<ImageStickerJson> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getPreviewOriginal() {
        return previewOriginal;
    }

    public void setPreviewOriginal(Boolean previewOriginal) {
        this.previewOriginal = previewOriginal;
    }

    public BackgroundJson getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<TextJson> getTextJson() {
        return textJson;
    }

    public void setTextJson(ArrayList<TextJson> textJson) {
        this.textJson = textJson;
    }

    public AudioJson getAudioJson() {
        return audioJson;
    }

    public void setAudioJson(AudioJson audioJson) {
        this.audioJson = audioJson;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public ImageStickerJson getChangedImageStickerJson() {
        return changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageStickerJson changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public StickerJson getChangedStickerJson() {
        return changedStickerJson;
    }

    public void setChangedStickerJson(StickerJson changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public TextJson getChangedTextJson() {
        return changedTextJson;
    }

    public void setChangedTextJson(TextJson changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public LayerPosition getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerPosition changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    /**
     * A copy of this design; the sticker and text lists and their items are copied, so an edit of
     * the copy leaves this design (an undo record) as it was.
     */
    @Override
    public DesignJson clone() {
        try {
            // super.clone copies every field by reference; the three lists are then replaced, so
            // adding to or removing from the copy's lists leaves the original alone.
            DesignJson copy = (DesignJson) super.clone();
            if (imageStickerJson != null) {
                copy.imageStickerJson = new ArrayList<>();
                for (ImageStickerJson item : imageStickerJson) {
                    // A null entry stays null, and each non-null item is copied by its own clone,
                    // so editing a sticker in the copy does not change the original's sticker.
                    copy.imageStickerJson.add(item != null ? item.clone() : null);
                }
            }
            if (stickerJson != null) {
                copy.stickerJson = new ArrayList<>();
                for (StickerJson item : stickerJson) {
                    copy.stickerJson.add(item != null ? item.clone() : null);
                }
            }
            if (textJson != null) {
                copy.textJson = new ArrayList<>();
                for (TextJson item : textJson) {
                    copy.textJson.add(item != null ? item.clone() : null);
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; the catch
            // exists only because the exception is checked.
            throw new AssertionError(e);
        }
    }
}
