/*
 * End-to-end Robolectric tests of the video editor's save and export, watermark, draft, back and
 * permission flows, using native graphics and real ffmpeg and ffprobe processes. Media files are
 * generated once into a temp folder. The helpers open the editor either directly with a built
 * design or through the home screen, then click views and step the main looper with idle or
 * waitUntil while exports run on other threads. Dialogs are found through ShadowDialog and started
 * activities through the activity shadow. The output files are checked by codec, size, duration,
 * bright-pixel count and first-frame colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The editor's save, export, watermark and back jobs, through VideoEditorFragment in EditorActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorExportTest {
    private static File media;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        media = Files.createTempDirectory("editor-export").toFile();
        // A 2-second solid blue clip at the design's 270x480 size, so any area the card does not
        // cover can be recognised by its colour.
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:size=270x480:rate=10:duration=2", "-pix_fmt", "yuv420p", path("bg.mp4"));
        // Two minutes long, so an export over it is still running when the cancel test stops it.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=270x480:rate=25:duration=120", "-pix_fmt", "yuv420p", "-preset", "ultrafast", path("long.mp4"));
        // A single red 60x60 frame that serves as the image sticker.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:size=60x60", "-frames:v", "1", path("sticker.png"));
    }

    private static String path(String name) {
        return new File(media, name).getPath();
    }

    static String ffmpeg(String... args) throws Exception {
        // -nostdin stops ffmpeg from reading the test's input, and -y overwrites files left by
        // earlier runs.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout so the read below drains both streams; reading before
        // waitFor keeps a full pipe from blocking the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        // The captured output is the assertion message, so a failing command shows ffmpeg's own
        // error text.
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }

    private static String probe(String file) throws Exception {
        // csv=p=0 prints one "codec,width,height" line per stream, and the tests compare the whole
        // result, so an extra stream would fail them.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height",
                "-of", "csv=p=0", file).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** The first frame of a video, also saved as target/NAME.png to look at. */
    static Bitmap firstFrame(String video, String name) throws Exception {
        String png = new File("target", name + ".png").getAbsolutePath();
        // The target folder must already exist; ffmpeg writes the frame there and the PNG is then
        // decoded back into a Bitmap.
        ffmpeg("-i", video, "-frames:v", "1", png);
        return BitmapFactory.decodeFile(png);
    }

    /** Pixels of the first frame brighter than light grey (the white watermark text; the card is blue, black and red). */
    private static int brightPixels(String video) throws Exception {
        // Raw 8-bit grey output sends one byte per pixel of the first frame to stdout.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-i", video, "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        byte[] frame = p.getInputStream().readAllBytes();
        p.waitFor();
        int n = 0;
        for (byte b : frame) {
            // Each byte is masked with 0xff because Java bytes are signed; a value above 160 out
            // of 255 counts as bright.
            if ((b & 0xff) > 160) {
                n++;
            }
        }
        return n;
    }

    /** A 270x480 template over a local background video, with an image sticker and a black text. */
    private static DesignJson design() {
        String json = "{\"json_id\":1001,\"is_offline\":1,\"is_free\":1,\"width\":270,\"height\":480,"
                + "\"background_json\":{\"background_image\":\"file://" + path("bg.mp4") + "\",\"background_color\":\"\"},"
                + "\"frame_json\":{\"frame_image\":\"\"},\"image_sticker_json\":[],"
                + "\"sticker_json\":[{\"id\":1,\"sticker_image\":\"file://" + path("sticker.png")
                + "\",\"xPos\":10,\"yPos\":20,\"width\":60,\"height\":60,\"angle\":0,\"opacity\":100,\"color\":\"\",\"status\":1}],"
                + "\"text_json\":[{\"id\":2,\"text\":\"Hello\",\"font_name\":\"fonts/Roboto-Regular.ttf\",\"size\":30,"
                + "\"color\":\"#000000\",\"opacity\":100,\"xPos\":20,\"yPos\":100,\"angle\":0,\"status\":1}]}";
        return new Gson().fromJson(json, DesignJson.class);
    }

    /** Opens the editor with the extras EditActivity.openEditor gives it. */
    private static VideoEditorFragment open(boolean fromMyDesign) {
        // Stored before the activity starts, so the editor reads is_first_time as false.
        AppPreferences.getInstance().editor.putBoolean("is_first_time", false).commit();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("json_id", 1001);
        bundle.putString("selected_video", null);
        bundle.putSerializable("json_obj", design());
        // This flag decides which question the first back press asks once no panel is open, as the
        // two back tests show.
        bundle.putBoolean("is_come_from_my_design", fromMyDesign);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Idles so the editor fragment is committed before it is looked up by tag.
        idle();
        return (VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (ffmpeg and the AsyncTasks run on their own threads). */
    private static void waitUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The deadline uses wall-clock time; seconds * 1000L is computed as a long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            // Fails once the deadline passes. Otherwise it sleeps briefly so the worker threads
            // can progress, then runs whatever they posted to the main looper.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static void click(VideoEditorFragment editor, int id) {
        editor.getView().findViewById(id).performClick();
        idle();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted(VideoEditorFragment editor) {
        return shadowOf(editor.getActivity()).getNextStartedActivity();
    }

    /** Waits for the export options dialog that follows the card snapshot. */
    private static AlertDialog exportOptions(VideoEditorFragment editor) throws InterruptedException {
        // Exactly four items identify the export options dialog, two video and two GIF choices, as
        // opposed to the watermark question that comes before it.
        waitUntil(() -> latest() != null && latest().isShowing() && shadowOf(latest()).getItems() != null
                && shadowOf(latest()).getItems().length == 4, 60);
        return latest();
    }

    /** Save, and No to "remove watermark?": the export goes on with the watermark. */
    private static AlertDialog saveKeepingWatermark(VideoEditorFragment editor) throws InterruptedException {
        click(editor, R.id.btnSave);
        AlertDialog ask = latest();
        assertEquals("Would you like to remove watermark?", shadowOf(ask).getMessage().toString());
        // The negative button answers No, so the export continues with the watermark.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return exportOptions(editor);
    }

    private static Intent waitForShareScreen(VideoEditorFragment editor) throws InterruptedException {
        // Starting the share screen marks the end of an export; peek leaves the intent in place
        // for nextStarted to take.
        waitUntil(() -> shadowOf(editor.getActivity()).peekNextStartedActivity() != null, 120);
        Intent share = nextStarted(editor);
        assertEquals(ShareImgActivity.class.getName(), share.getComponent().getClassName());
        return share;
    }

    @Test
    public void saveExportsTheCardOverTheVideoWithTheWatermarkAndOpensTheShareScreen() throws Exception {
        // Registers bg.mp4 as 2000 ms and 270x480 with the support class before the editor opens
        // it.
        VideoToolsTestSupport.register(new File(path("bg.mp4")), 2000, 270, 480);
        VideoEditorFragment editor = open(false);
        AlertDialog options = saveKeepingWatermark(editor);
        // The snapshot is twice the 270x480 design on each side, giving 540x960.
        assertEquals(540, editor.backgroundBitmap.getWidth());
        assertEquals(960, editor.backgroundBitmap.getHeight());
        CharSequence[] items = shadowOf(options).getItems();
        assertEquals("Normal Video", items[0].toString());
        assertTrue(items[1].toString().startsWith("HD Video") && items[1].toString().contains("PRO"));
        assertEquals("Normal GIF", items[2].toString());
        assertTrue(items[3].toString().startsWith("HD GIF") && items[3].toString().contains("PRO"));

        shadowOf(options).clickOnItem(0);
        idle();
        // Right after the choice, the loading dialog shows and one notification is posted; both
        // are gone once the share screen has started.
        assertTrue(editor.loadingDialog.isShowing());
        NotificationManager notifications = (NotificationManager) editor.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Intent share = waitForShareScreen(editor);
        String video = share.getStringExtra("img_path");
        // The export is written straight into the app's exported-file folder.
        assertEquals(PathUtils.getFolder(editor.getActivity(), BusinessCardApplication.exportedFileDir), new File(video).getParent());
        assertTrue(video.endsWith(".mp4"));
        // Normal Video keeps the design's 270x480 size, as a single h264 stream.
        assertEquals("h264,270,480", probe(video));
        // More than 20 bright pixels means the white watermark text was drawn.
        assertTrue(brightPixels(video) > 20);
        // the background video shows where the card has no layer
        int background = firstFrame(video, "export-frame").getPixel(135, 300);
        // Pixel (135,300) lies below both the sticker and the text, so strong blue with little red
        // and green there is the background clip.
        assertTrue(Integer.toHexString(background), Color.blue(background) > 200 && Color.red(background) + Color.green(background) < 60);
        // The progress bar had passed half before the export finished.
        assertTrue(editor.exportProgress.getProgress() > 50);
        assertFalse(editor.loadingDialog.isShowing());
        assertEquals(0, shadowOf(notifications).size());
    }

    /** The app's way to a template: home, FEATURED, the template at the position, EDIT. */
    static EditActivity editFromHome(int position) throws Exception {
        AppPreferences.getInstance().editor.putBoolean("is_first_time", false).commit();
        NEWBusinessCardMainActivity home = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        FeaturedFragment featured = (FeaturedFragment) home.pagerAdapter.fragments.get(0);
        // The list must have bound rows before it can be scrolled to the wanted position.
        waitUntil(() -> featured.recyclerView.getChildCount() > 0, 60);
        featured.recyclerView.scrollToPosition(position);
        // scrollToPosition binds the row only after layout, which is why there is a second wait
        // for its view holder.
        waitUntil(() -> featured.recyclerView.findViewHolderForAdapterPosition(position) != null, 60);
        // Clears earlier starts so the peek below sees only the one the click makes.
        shadowOf(home).clearNextStartedActivities();
        featured.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 60);
        // The intent the home screen started is built into a real EditActivity here, because
        // Robolectric records started activities without creating them.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(home).clearNextStartedActivities();
        edit.findViewById(R.id.btnEdit).performClick();
        return edit;
    }

    /** The editor the activity starts, and a PNG of it under target/. */
    static VideoEditorFragment editorOf(Activity activity, String png) throws Exception {
        // Waits for the intent EDIT started, then builds EditorActivity from it.
        VideoToolsTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity host = Robolectric.buildActivity(EditorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        VideoEditorFragment editor = (VideoEditorFragment) ((EditorActivity) host).getSupportFragmentManager()
                .findFragmentByTag(VideoEditorFragment.class.getName());
        // The editor counts as ready once its background image has a drawable and exactly one
        // sticker is placed.
        waitUntil(() -> editor.backgroundView.getDrawable() != null && editor.stickerView.getStickerCount() == 1, 60);
        View root = host.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its own size; the class's native graphics mode
        // gives real pixels. The target folder must exist.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return editor;
    }

    @Test
    public void templateFromHomeExportsOverItsImageAndTheNextStartOffersTheLastEdit() throws Exception {
        EditActivity edit = editFromHome(0);
        VideoEditorFragment editor = editorOf(edit, "home-1001-editor.png");
        assertEquals(1, editor.stickerView.getStickerCount());
        shadowOf(saveKeepingWatermark(editor)).clickOnItem(0);
        idle();
        // This point of the export is away from the layers. Its red and blue must stay within 40
        // summed levels of the template's cached background image, showing the export is drawn
        // over that image.
        int frame = firstFrame(waitForShareScreen(editor).getStringExtra("img_path"), "home-1001-export").getPixel(500, 1500);
        int background = BitmapFactory.decodeFile(edit.cacheDir + "/1001/design_1001_bg.jpg").getPixel(10, 10);
        assertTrue(Math.abs(Color.red(frame) - Color.red(background)) + Math.abs(Color.blue(frame) - Color.blue(background)) < 40);
        // A new home screen opened after this edit is expected to offer to continue it.
        Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup();
        idle();
        assertEquals("You haven't finished the last editing. Do you want to continue to edit?", shadowOf(latest()).getMessage().toString());
    }

    @Test
    public void imageTemplateWithMusicExportsForAsLongAsTheMusic() throws Exception {
        String music = path("music.m4a");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", music);
        // The 3-second tone is registered as 3000 ms, the length the export is expected to take
        // on.
        VideoToolsTestSupport.register(new File(music), 3000, 1, 1);
        EditActivity edit = editFromHome(0);
        VideoEditorFragment editor = editorOf(edit, "home-1001-music-editor.png");
        ((EditorActivity) editor.getActivity()).onActivityResult(111, 44444, new Intent().putExtra("TRIM_FILE_PATH", music));
        // Request code 111 and result code 44444 are the values the editor accepts as a
        // trimmed-music result; idling lets it apply the music.
        idle();
        shadowOf(saveKeepingWatermark(editor)).clickOnItem(0);
        idle();
        File video = new File(waitForShareScreen(editor).getStringExtra("img_path"));
        // The probe ends with the duration, so " 3" means the video runs exactly as long as the
        // 3-second music.
        assertTrue(VideoToolsTestSupport.probe(video), VideoToolsTestSupport.probe(video).endsWith(" 3"));
        // Above -30 dB in the first second means the tone is in the export's audio.
        assertTrue(VideoToolsTestSupport.firstSecondVolume(video) > -30);
        int frame = firstFrame(video.getPath(), "home-1001-music-export").getPixel(500, 1500);
        int background = BitmapFactory.decodeFile(edit.cacheDir + "/1001/design_1001_bg.jpg").getPixel(10, 10);
        assertTrue(Math.abs(Color.red(frame) - Color.red(background)) + Math.abs(Color.blue(frame) - Color.blue(background)) < 40);
    }

    @Test
    public void videoBackgroundTemplateFromHomeGoesOnToTheVideoPick() throws Exception {
        // Position 4 of the featured list is expected to be a template with a video background.
        EditActivity edit = editFromHome(4);
        // Waits for either a start-for-result or the retry layout, so a failed load also ends the
        // wait and fails the next assertion.
        VideoToolsTestSupport.waitFor(() -> shadowOf(edit).peekNextStartedActivityForResult() != null
                || edit.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, edit.retryLayout.getVisibility());
        // 5333 is the request code the video pick is expected to use.
        assertEquals(5333, shadowOf(edit).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void hdNeedsPremiumAndAPremiumExportHasNoWatermark() throws Exception {
        VideoEditorFragment editor = open(false);
        // Item 1 is HD Video, which is marked PRO for a user without a purchase.
        shadowOf(saveKeepingWatermark(editor)).clickOnItem(1);
        idle();
        Intent purchase = nextStarted(editor);
        assertEquals(BaseFragmentActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen opens through BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP 4. No
        // export began, so the loading dialog was never created.
        assertEquals(4, purchase.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertNull(editor.loadingDialog);

        // Once purchased, Save goes straight to the options with no watermark question, and HD
        // Video loses its PRO mark.
        AppPreferences.getInstance().setPurchased(true);
        editor = open(false);
        click(editor, R.id.btnSave);
        AlertDialog options = exportOptions(editor);
        assertEquals("HD Video", shadowOf(options).getItems()[1].toString());
        // Item 3 is HD GIF.
        shadowOf(options).clickOnItem(3);
        idle();
        String gif = waitForShareScreen(editor).getStringExtra("img_path");
        assertTrue(gif.endsWith(".gif"));
        // HD doubles the 270x480 design to 540x960.
        assertEquals("gif,540,960", probe(gif));
        // No pixel above 160 means a premium export carries no white watermark.
        assertEquals(0, brightPixels(gif));
    }

    @Test
    public void removeWatermarkDialogsPurchaseKeepOrWatchAVideo() throws Exception {
        VideoEditorFragment editor = open(false);
        click(editor, R.id.layWaterMark);
        // The remove-watermark dialog is reached through the editor's activeDialog field.
        Dialog dialog = editor.activeDialog;
        assertTrue(dialog.isShowing());
        // No reward ad fills: the watermark stays and the dialog stays open.
        clickIn(dialog, R.id.btnWatchVideo);
        // No stored reward time shows the watermark was not unlocked.
        assertNull(AppPreferences.getInstance().preferences.getString("reward_time_watermark", null));
        assertTrue(dialog.isShowing());
        clickIn(dialog, R.id.btnPurchase);
        assertFalse(dialog.isShowing());
        // Purchase closes the dialog and starts the purchase host.
        assertEquals(BaseFragmentActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
        click(editor, R.id.layWaterMark);
        dialog = editor.activeDialog;
        clickIn(dialog, R.id.btnClose);
        assertFalse(dialog.isShowing());

        // Yes to "remove watermark?" on save, then keep it: the export goes on.
        click(editor, R.id.btnSave);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        dialog = editor.activeDialog;
        // When reached from Save, the dialog hides the watch-video choice.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnWatchVideo).getVisibility());
        clickIn(dialog, R.id.btnWatermark);
        assertFalse(dialog.isShowing());
        exportOptions(editor);
    }

    @Test
    public void ffmpegFailureShowsAnErrorAndCancelStopsTheExport() throws Exception {
        VideoEditorFragment editor = open(false);
        AlertDialog options = saveKeepingWatermark(editor);
        // Swapped in after the options dialog, so the snapshot already used the real background
        // while ffmpeg now gets a missing input.
        editor.backgroundUrl = "file://" + path("missing.mp4");
        shadowOf(options).clickOnItem(0);
        idle();
        // A failed ffmpeg run closes the loading dialog, clears exporting and starts no share
        // screen.
        waitUntil(() -> !editor.loadingDialog.isShowing(), 60);
        assertFalse(editor.exporting);
        assertNull(nextStarted(editor));

        // A long background: cancel once progress shows.
        options = saveKeepingWatermark(editor);
        editor.backgroundUrl = "file://" + path("long.mp4");
        shadowOf(options).clickOnItem(0);
        idle();
        // A non-empty output file shows ffmpeg has started writing.
        waitUntil(() -> new File(editor.exportOutputPath).length() > 0, 60);
        // Hiding the progress is how the export is cancelled; waitForFfmpeg then lets the running
        // command end before the checks.
        PermissionHelper.hideProgress();
        VideoToolsTestSupport.waitForFfmpeg();
        assertFalse(editor.dialogShowing);
        assertNull(nextStarted(editor));
    }

    @Test
    public void backClosesTheLayersPanelThenTheToolFragmentThenAsksToStopEditingAReEdit() {
        VideoEditorFragment editor = open(true);
        click(editor, R.id.btnLayer);
        // The layers button sets hasPendingTemplate, and the first back press only clears it.
        assertTrue(editor.hasPendingTemplate);
        editor.getActivity().onBackPressed();
        idle();
        assertFalse(editor.hasPendingTemplate);
        click(editor, R.id.btnText);
        // A tool fragment goes onto the parent back stack; the second back press pops it with no
        // dialog and without finishing.
        assertEquals(1, editor.getParentFragmentManager().getBackStackEntryCount());
        editor.getActivity().onBackPressed();
        idle();
        assertEquals(0, editor.getParentFragmentManager().getBackStackEntryCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(editor.getActivity().isFinishing());
        editor.getActivity().onBackPressed();
        idle();
        // The third back press on a design from My Design asks to stop editing instead of offering
        // to save a draft.
        assertEquals("Stop editing?", shadowOf(latest()).getMessage().toString());
    }

    private static int draftRows(Activity activity) {
        // Counts every row of the re-edit table; try-with-resources closes the cursor.
        try (Cursor c = activity.getContentResolver().query(BusinessCardContentProvider.RE_EDIT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void backAsksToSaveTheDraftAndSaveWritesTheStickerImagesAndTheRow() {
        VideoEditorFragment editor = open(false);
        Activity activity = editor.getActivity();
        // A baseline count, so the later checks are relative to whatever rows already exist.
        int rows = draftRows(activity);
        activity.onBackPressed();
        idle();
        assertEquals("Do you want to save template in draft?", shadowOf(latest()).getMessage().toString());
        // The neutral button dismisses the question and leaves the editor open.
        latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        // The positive button saves the draft and finishes the activity, adding one row.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(rows + 1, draftRows(activity));
        String json;
        // The new row is found by the editor's selectedIndex used as its id.
        try (Cursor c = activity.getContentResolver().query(BusinessCardContentProvider.RE_EDIT_URI, null, "id = ?",
                new String[]{String.valueOf(editor.selectedIndex)}, null)) {
            assertTrue(c.moveToFirst());
            // json_data holds the saved design, which is parsed back below.
            json = c.getString(c.getColumnIndex("json_data"));
        }
        DesignJson saved = new Gson().fromJson(json, DesignJson.class);
        // Every image sticker on the card is written as a file the row points at.
        for (StickerJson sticker : saved.getStickerJson()) {
            assertTrue(new File(sticker.getStickerImage().replace("file://", "")).isFile());
        }

        editor = open(false);
        editor.getActivity().onBackPressed();
        idle();
        // The negative button leaves without saving: the activity finishes and the count stays at
        // rows + 1.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(editor.getActivity().isFinishing());
        assertEquals(rows + 1, draftRows(activity));
    }

    @Test
    public void permissionDeniedForGoodOffersTheSettings() {
        VideoEditorFragment editor = open(false);
        // The report is built and filled through reflection with a single CAMERA denial whose
        // permanent flag is true.
        MultiplePermissionsReport report = ReflectionHelpers.callConstructor(MultiplePermissionsReport.class);
        ReflectionHelpers.callInstanceMethod(report, "addDeniedPermissionResponse",
                ReflectionHelpers.ClassParameter.from(PermissionDeniedResponse.class,
                        PermissionDeniedResponse.from("android.permission.CAMERA", true)));
        editor.bitrateIndex = 2;
        new PermissionResultListener(editor, 3).onPermissionsChecked(report);
        AlertDialog dialog = latest();
        assertEquals("Permission Required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted(editor);
        // The positive button opens this app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
