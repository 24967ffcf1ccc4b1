/*
 * Turns a pick from the editor's export dialog into a running export. For kind 23 with an editor
 * host, onOptionSelected hands the position to onExportChosen. That method derives the GIF and HD
 * flags from the position and sends users without premium who picked HD to the purchase screen.
 * Otherwise it reads the editor's state (background, music, watermark view position) and passes it
 * to buildExportCommand. It then stores the output path, sets the editor's exporting flag and
 * calls startExport with the argument array.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A listener shared by the editor's dialogs; kind picks the role, host is the screen and holder the item it was made for.
 * Kind 23 is the editor's export choice (host the VideoEditorFragment, holder the path of the card
 * snapshot): 0 Normal Video, 1 HD Video, 2 Normal GIF, 3 HD GIF. HD needs premium, else the
 * purchase screen opens. It builds the ffmpeg command that lays the snapshot over the background
 * video, adds the music (or keeps or drops the video's own sound), adds the watermark for users
 * who are not premium and have not removed it, and starts the export into the exported-file
 * folder.
 */
public final class ExportChoiceListener implements OptionSelectListener {
    /**
     * Checked with instanceof before the cast, so a host of any other type makes onOptionSelected
     * do nothing.
     */
    public final Object host;

    public final int kind;

    /**
     * For kind 23 this is cast to String, so a holder of another type throws ClassCastException.
     */
    public final Object holder;

    public final boolean flag;

    public ExportChoiceListener(Object host, int kind, Object holder, boolean flag) {
        this.host = host;
        this.kind = kind;
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int position) {
        // Any kind other than 23 is ignored.
        if (kind == 23 && host instanceof VideoEditorFragment) {
            onExportChosen((VideoEditorFragment) host, (String) holder, position);
        }
    }

    /** Kind 23: one of the four export options was picked. */
    private static void onExportChosen(VideoEditorFragment editor, String snapshotPath, int position) {
        // The position maps onto two flags: 0 sets neither, 1 sets hd, 2 sets gif and 3 sets both.
        // A position outside 0..3 gives a normal video.
        boolean gif = position == 2 || position == 3;
        boolean hd = position == 1 || position == 3;
        boolean premium = AppPreferences.getInstance().isPremium();
        // Cleared before any return, so the flag is reset on every path, the premium redirect
        // included.
        editor.dialogShowing = false;
        if (hd && !premium) {
            // HD is PRO: the purchase screen opens and nothing is exported.
            editor.startSignup();
            return;
        }
        // Without an activity, template data or a snapshot there is nothing to build, so exporting
        // is reset to false and no command is made.
        if (editor.activity == null || editor.templateData == null || snapshotPath == null) {
            editor.exporting = false;
            return;
        }
        String background = editor.backgroundUrl == null ? "" : editor.backgroundUrl.replace("file://", "");
        String folder = PathUtils.getFolder(editor.activity, com.ui.BusinessCardApplication.exportedFileDir);
        // For example, a GIF becomes the folder, a separator, the unique name made from "gif",
        // then ".gif".
        String output = folder + File.separator + PathUtils.getUniqueFileName(gif ? "gif" : "video") + (gif ? ".gif" : ".mp4");
        String audioList = null;
        // Music is added only to a video, with a non-empty path and audio enabled.
        // createConcatFile is called before audioInputListPath is read as the list path.
        if (!gif && editor.audioPath != null && !editor.audioPath.isEmpty() && editor.audioEnabled) {
            editor.createConcatFile();
            audioList = editor.audioInputListPath;
        }
        // False whenever a music list was chosen, so the background's own sound is never mapped
        // together with the music.
        boolean keepVideoSound = !gif && audioList == null && editor.backgroundAudioOn && editor.audioEnabled;
        boolean watermark = !premium && !editor.watermarkRemoved;
        // {-1, -1} makes buildExportCommand put the text at the bottom right.
        float[] place = watermarkPlace(editor);
        // The template size is rounded to whole pixels. A null watermark text leaves drawtext out
        // of the filter.
        String[] args = buildExportCommand(background, snapshotPath, audioList, keepVideoSound, gif, hd,
                Math.round(editor.templateData.getWidth()), Math.round(editor.templateData.getHeight()),
                watermark ? editor.activity.getString(com.admaker.videoeditor.R.string.app_name) : null,
                place[0], place[1], output);
        // The output path is recorded on the editor before the export starts.
        editor.exportOutputPath = output;
        editor.exporting = true;
        editor.startExport(snapshotPath, args);
    }

    /**
     * Where the watermark view stands over the card, as fractions {x, y} of the card's size of its
     * top-left corner; {-1, -1} (bottom right) when the views are not laid out.
     */
    private static float[] watermarkPlace(VideoEditorFragment editor) {
        // Guards the division below: a zero card width or height would give infinite or NaN
        // fractions.
        if (editor.bottomLayout == null || editor.cardView == null || editor.cardView.getWidth() <= 0 || editor.cardView.getHeight() <= 0) {
            return new float[]{-1f, -1f};
        }
        int[] w = new int[2];
        int[] c = new int[2];
        editor.bottomLayout.getLocationOnScreen(w);
        editor.cardView.getLocationOnScreen(c);
        // The offset of the watermark view from the card, over the card size. Example: view at
        // screen x 300, card at x 100, card width 800 gives fx = 0.25.
        float fx = (w[0] - c[0]) / (float) editor.cardView.getWidth();
        float fy = (w[1] - c[1]) / (float) editor.cardView.getHeight();
        // A corner outside the card falls back to the bottom right.
        if (fx < 0f || fy < 0f || fx >= 1f || fy >= 1f) {
            return new float[]{-1f, -1f};
        }
        return new float[]{fx, fy};
    }

    /** The even number closest below a size (video encoders need even sizes), at least 2. */
    private static int even(int size) {
        // Drops an odd last pixel. Examples: 1081 gives 1080, and 1 gives 0, which is raised to 2.
        return Math.max(2, size - (size % 2));
    }

    /**
     * The ffmpeg arguments of an export: the snapshot (with its transparent areas) laid over the
     * background video at the template size (twice that for HD), or over a background image that
     * lasts as long as the music when there is music; for a video the music list
     * (an ffmpeg concat list, looped to cover the video) or the video's own sound or none, H.264
     * and AAC; for a GIF 10 frames a second (15 for HD) and no sound. With a watermark text the
     * text is drawn with its top-left corner at the fractions (watermarkX, watermarkY) of the
     * frame, or at the bottom right when they are negative.
     */
    public static String[] buildExportCommand(String backgroundVideo, String snapshotPath, String audioListPath,
                                              boolean keepVideoSound, boolean gif, boolean hd, int templateWidth,
                                              int templateHeight, String watermarkText, float watermarkX,
                                              float watermarkY, String outputPath) {
        // HD doubles each side before rounding down to even. Example: a 540 x 961 template gives
        // 1080 x 1922 in HD and 540 x 960 otherwise.
        int factor = hd ? 2 : 1;
        int w = even(templateWidth * factor);
        int h = even(templateHeight * factor);
        List<String> cmd = new ArrayList<>();
        // Overwrites an existing output file without asking.
        cmd.add("-y");
        // Loops only a still background under music in a video. A video background is never
        // looped, and a GIF never has music.
        if (audioListPath != null && !gif && !PathUtils.isVideoFile(backgroundVideo)) {
            // An image has no length of its own: it is repeated until the music ends (-shortest).
            cmd.add("-loop");
            cmd.add("1");
        }
        // Input 0 is the background and input 1 the snapshot; the filter's [0:v] and [1:v] rely on
        // this order.
        cmd.add("-i");
        cmd.add(backgroundVideo);
        cmd.add("-i");
        cmd.add(snapshotPath);
        // The music list becomes input 2, read with the concat demuxer. -safe 0 lets the list name
        // any file path.
        if (audioListPath != null) {
            cmd.add("-f");
            cmd.add("concat");
            cmd.add("-safe");
            cmd.add("0");
            cmd.add("-i");
            cmd.add(audioListPath);
        }
        StringBuilder filter = new StringBuilder();
        // Both layers are scaled to the same w:h, so the overlay at 0:0 covers the whole frame.
        // setsar=1 makes the background's pixels square.
        filter.append("[0:v]scale=").append(w).append(':').append(h).append(",setsar=1[bg];");
        filter.append("[1:v]scale=").append(w).append(':').append(h).append("[fg];");
        filter.append("[bg][fg]overlay=0:0");
        if (watermarkText != null && !watermarkText.isEmpty()) {
            // Single quotes are removed so the text cannot close the quoted value. Font size is
            // h/30, at least 12: for h = 1920 it is 64. At x = 0.25 and w = 1080 the text starts
            // at 270. With a negative x it ends w/60 (at least 8) from the right edge: 18 for w =
            // 1080.
            filter.append(",drawtext=text='").append(watermarkText.replace("'", "")).append("'")
                    .append(":fontcolor=white@0.8:fontsize=").append(Math.max(12, h / 30))
                    .append(":x=").append(watermarkX >= 0f ? String.valueOf(Math.round(watermarkX * w)) : "w-tw-" + Math.max(8, w / 60))
                    .append(":y=").append(watermarkY >= 0f ? String.valueOf(Math.round(watermarkY * h)) : "h-th-" + Math.max(8, h / 60));
        }
        if (gif) {
            // Frame rate is reduced in the same chain, after the overlay and text.
            filter.append(",fps=").append(hd ? 15 : 10);
        }
        // Labels the chain's output so -map can select it.
        filter.append("[v]");
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-map");
        cmd.add("[v]");
        if (gif) {
            // A GIF carries no sound. -loop 0 makes the GIF repeat endlessly.
            cmd.add("-an");
            cmd.add("-loop");
            cmd.add("0");
        } else {
            if (audioListPath != null) {
                // Music from input 2 is encoded as AAC. -shortest ends the file with the shorter
                // of picture and music; with a looped image, that is the music.
                cmd.add("-map");
                cmd.add("2:a");
                cmd.add("-c:a");
                cmd.add("aac");
                cmd.add("-shortest");
            } else if (keepVideoSound) {
                cmd.add("-map");
                // The trailing ? makes the mapping optional, so a background with no audio track
                // does not fail the export.
                cmd.add("0:a?");
                cmd.add("-c:a");
                cmd.add("aac");
            } else {
                cmd.add("-an");
            }
            cmd.add("-c:v");
            cmd.add("libx264");
            cmd.add("-preset");
            // A normal export is encoded with the fastest preset; HD uses the medium preset, which
            // is slower but gives smaller files.
            cmd.add(hd ? "medium" : "ultrafast");
            cmd.add("-pix_fmt");
            // Uses 4:2:0 chroma, which common players need for H.264.
            cmd.add("yuv420p");
        }
        cmd.add(outputPath);
        return cmd.toArray(new String[0]);
    }
}
