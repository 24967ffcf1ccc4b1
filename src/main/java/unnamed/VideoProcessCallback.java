/*
 * Links the end of an FFmpeg run and a design save to the editor fragment. onComplete turns the
 * run's return code into UI and export-state changes and, on success, hands the output path to
 * ExportTask. onSaveDesign prepares the current design with thumbnail, sample image and audio
 * path, then stores it as a new database record or updates the existing one. Both methods read and
 * write editor fields directly, so the editor's flags and selectedIndex are state shared with this
 * callback.
 */
package unnamed;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.view.MyCardViewNew;

public final class VideoProcessCallback implements ExecuteCallback, DesignSaveListener {

    public final VideoEditorFragment editor;
    public final String thumbnailPath;

    public VideoProcessCallback(VideoEditorFragment editor, String thumbnailPath) {
        this.editor = editor;
        this.thumbnailPath = thumbnailPath;
    }

    /* 0 means success, 255 means cancelled, anything else is a failure. */
    @Override
    public void onComplete(int returnCode) {
        if (returnCode != Config.RETURN_CODE_SUCCESS) {
            // Failure path: hides the progress dialog, clears both the dialog and export flags,
            // and shows the error only when the card view exists.
            if (returnCode != Config.RETURN_CODE_CANCEL) {
                VideoEditorFragment.hideProgressDialog(this.editor);
                this.editor.dialogShowing = false;
                this.editor.exporting = false;
                MyCardViewNew myCardViewNew = this.editor.cardView;
                if (myCardViewNew != null) {
                    AppUtils.showSnackbar(this.editor.activity, myCardViewNew, R.string.err_process_video);
                    return;
                }
                return;
            }
            // Cancellation resets the step and the dialog flag but leaves exporting as it was.
            this.editor.exportStep = 0;
            this.editor.dialogShowing = false;
            return;
        }
        this.editor.exportStep = 0;
        this.editor.isCropEnabled = false;
        this.editor.dialogShowing = false;
        // On success, the thumbnail is announced before export continues with exportOutputPath.
        PathUtils.notifyFileReady(this.thumbnailPath);
        new ExportTask(this.editor, 1).execute(new String[]{this.editor.exportOutputPath});
    }

    @Override
    public void onSaveDesign() {
        DesignJson templateJson;
        Boolean previewOriginal;
        if (this.editor.currentDesign != null) {
            try {
                // Works on the result of clone(); if it throws or returns null the save ends
                // without storing anything.
                templateJson = this.editor.currentDesign.clone();
            } catch (Throwable e) {
                templateJson = null;
            }
            if (templateJson != null) {
                templateJson.setIsFree(1);
                // A non-empty thumbnail path takes priority and marks the preview as original;
                // otherwise the existing sample image is kept and normalised below.
                if (!this.thumbnailPath.isEmpty()) {
                    templateJson.setSampleImg(this.thumbnailPath);
                    previewOriginal = true;
                } else {
                    if (templateJson.getSampleImg() != null && !templateJson.getSampleImg().equals("")) {
                        String sampleImg = templateJson.getSampleImg();
                        // A relative path on an online design gets the image base URL in front:
                        // isOffline 0 and "a.jpg" become imageBaseUrl followed by "a.jpg"; http,
                        // https and file URLs stay as they are.
                        if (!sampleImg.startsWith("http://") && !sampleImg.startsWith("https://") && !sampleImg.startsWith("file://") && templateJson.getIsOffline().intValue() == 0) {
                            sampleImg = StringUtils.join(new StringBuilder(), ApiEndpoints.imageBaseUrl, sampleImg);
                        }
                        templateJson.setSampleImg(sampleImg);
                    }
                    previewOriginal = false;
                }
                templateJson.setPreviewOriginal(previewOriginal);
                AudioJson audioJson = new AudioJson();
                audioJson.setAudio_url(this.editor.audioPath);
                templateJson.setAudioJson(audioJson);
                // Nothing is stored unless both the database helper and the save holder exist.
                if (this.editor.dbHelper != null && this.editor.progressDialogHolder != null) {
                    if (this.editor.selectedIndex == -1) {
                        // First save: the returned id string is parsed and kept, so the next save
                        // takes the update path; a non-numeric id makes parseInt throw here.
                        this.editor.selectedIndex = Integer.parseInt(this.editor.progressDialogHolder.saveDesign(this.editor.getGson().toJson(templateJson)));
                        return;
                    }
                    ContentStore contentStore = this.editor.dbHelper;
                    // Updates only when a record with this id is still in the re-edit table;
                    // otherwise the branch below saves a new record and keeps its id.
                    if (contentStore.hasRecord(BusinessCardContentProvider.RE_EDIT_URI, "id", (long) this.editor.selectedIndex)) {
                        if (this.editor.progressDialogHolder != null) {
                            this.editor.progressDialogHolder.update(this.editor.selectedIndex, this.editor.getGson().toJson(templateJson));
                            return;
                        }
                        return;
                    } else if (this.editor.progressDialogHolder != null) {
                        this.editor.selectedIndex = Integer.parseInt(this.editor.progressDialogHolder.saveDesign(this.editor.getGson().toJson(templateJson)));
                    }
                }
            }
        }
    }
}
