/*
 * Robolectric tests that drive VideoEditorFragment inside its host activity the way a user would.
 * A class-wide setup starts TestServer and uses ffmpeg to render the image, video and audio files
 * the designs point at. Each test builds a design from JSON, opens the editor with the bundle keys
 * the fragment reads, and acts on it with clicks, touches, direct listener calls and
 * onActivityResult. After each step it idles the paused main looper so posted work runs. It then
 * checks the canvas views, the undo and redo lists, currentDesign and the JSON row saved in the
 * content provider. The static host field always holds the last opened activity, so helpers that
 * read started intents or rows follow the most recent open.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;
import com.ui.videcrop.VideoToolsTestSupport;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The editor (issue 6): VideoEditorFragment in its activity, opened with the bundle EditActivity builds. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorFragmentTest {
    /**
     * Temporary directory made once per class run. Every fixture, and every file a test writes
     * beside them, lives here.
     */
    static File dir;
    static String png, png2, video, videoWithAudio, music;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = java.nio.file.Files.createTempDirectory("editor").toFile();
        png = make("img.png", "-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1");
        png2 = make("img2.png", "-f", "lavfi", "-i", "color=c=blue:s=48x32", "-frames:v", "1");
        video = make("bg.mp4", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p");
        // -shortest ends the output with the shorter input; both inputs last 2 seconds, so the
        // clip keeps its full length.
        videoWithAudio = make("bga.mp4", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-pix_fmt", "yuv420p", "-shortest");
        music = make("music.mp3", "-f", "lavfi", "-i", "sine=duration=1");
    }

    /**
     * Runs "ffmpeg -nostdin -y -loglevel error", then the given arguments, then dir/name, and
     * returns that path. -y overwrites an existing file and -nostdin keeps ffmpeg from waiting on
     * input. Any nonzero exit code fails the class setup, so ffmpeg must be on the PATH.
     */
    static String make(String name, String... args) throws Exception {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        // All child output is discarded, so the process never blocks on a full pipe while waitFor
        // waits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
        return out.getPath();
    }

    /**
     * Relies on Gson's lenient parsing of unquoted names and single-quoted strings. The design
     * holds image sticker 1 at (100, 200), 300x300, showing png; image sticker 2 at (400, 600),
     * 200x200, showing png2; and text 3 at (120, 400). Sticker 2 comes last, so it is drawn on
     * top. bg and text are pasted unescaped into single-quoted strings, so neither may contain a
     * quote.
     */
    static DesignJson design(String bg, int width, int height, String text) {
        return new Gson().fromJson("{json_id:1001,is_offline:0,width:" + width + ",height:" + height + ","
                + "background_json:{background_image:'" + bg + "',background_color:''},frame_json:{frame_image:''},"
                + "sticker_json:[{id:1,sticker_image:'file://" + png + "',xPos:100,yPos:200,width:300,height:300,angle:0,opacity:100,color:''},"
                + "{id:2,sticker_image:'file://" + png2 + "',xPos:400,yPos:600,width:200,height:200,angle:0,opacity:100,color:''}],"
                + "image_sticker_json:[],text_json:[{id:3,text:'" + text + "',font_name:'',size:60,color:'#FFFFFF',opacity:100,xPos:120,yPos:400,angle:0}]}",
                DesignJson.class);
    }

    /**
     * Activity of the latest open call. nextForResult and savedRow read it, so after a second open
     * they go through the new activity even when handed the earlier fragment.
     */
    static FragmentActivity host;

    /** Starts the editor as EditActivity.openEditor does: portrait designs in EditorActivity, others in LandScapEditorActivity. */
    static VideoEditorFragment open(DesignJson d, int reEditId) {
        // Width minus height picks the editor. 1080x1920 gives -840, so orientation 1 and
        // EditorActivity. 1920x1080 gives 840, so orientation 0 and LandScapEditorActivity. A
        // square design gives 0 and counts as portrait.
        int orientation = d.getWidth() - d.getHeight() <= 0 ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("re_edit_id", reEditId);
        bundle.putInt("json_id", 1001);
        bundle.putString("selected_video", null);
        bundle.putSerializable("json_obj", d);
        bundle.putBoolean("is_come_from_my_design", false);
        Class<? extends FragmentActivity> type = orientation == 1 ? EditorActivity.class : LandScapEditorActivity.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle);
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs whatever those steps posted, so the fragment's views and lists are filled
        // before it is returned.
        host = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        // The fragment is found by its class name used as a tag. A null here would make every
        // caller fail on first use.
        return (VideoEditorFragment) host.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    /**
     * Default editor: a portrait 1080x1920 design on the png background with text "Hello", and
     * re_edit_id -1, unlike the tests that pass a saved row's id.
     */
    static VideoEditorFragment open() {
        return open(design("file://" + png, 1080, 1920, "Hello"), -1);
    }

    /**
     * Runs every task due on the paused main looper. Clicks and results post their effects, so
     * asserts only see them after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for work finished on other threads, idling the main looper and sleeping 20 ms between
     * tries. After 60000 ms the "timed out" assertion fails. A condition that is already true
     * returns at once, without idling.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * The id is looked up only in the fragment's own view tree. performClick calls the listener
     * even when the view is disabled, so clicks on a disabled undo or redo button depend on the
     * fragment's own checks.
     */
    static void click(VideoEditorFragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Newest dialog shown by any code, cast to the platform AlertDialog. A dialog of another class
     * throws ClassCastException.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks row position of the newest dialog's list, passing the position as both position and
     * id, then idles.
     */
    static void pickOption(int position) {
        AlertDialog dialog = latestDialog();
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    /**
     * Takes one pending start-for-result record from host, or null when none is left. Each call
     * consumes a record, which is why tests loop over it to skip unrelated ones.
     */
    static ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /**
     * Reads json_data of the re-edit row whose id is f.selectedIndex and fails if no such row
     * exists. The raw JSON is returned so tests can either search the text or parse it with Gson.
     * try-with-resources closes the cursor.
     */
    static String savedRow(VideoEditorFragment f) {
        try (Cursor c = host.getContentResolver().query(BusinessCardContentProvider.RE_EDIT_URI, null, "id = ?",
                new String[]{String.valueOf(f.selectedIndex)}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndex("json_data"));
        }
    }

    /**
     * Depth-first search from root for the first Button whose text equals text. Children are tried
     * in order, and null means no button matched. contentEquals accepts any CharSequence, so
     * styled text matches too.
     */
    static View button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = button(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent result(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /**
     * Sticker ids in getAllSticker order, which the tests treat as draw order with the last one on
     * top.
     */
    static List<Integer> ids(StickerView view) {
        List<Integer> ids = new ArrayList<>();
        for (StickerItem s : view.getAllSticker()) {
            ids.add(s.id);
        }
        return ids;
    }

    @Test
    public void openBuildsTheCanvasAndLayerListAndShowsTheGuideOnFirstRun() {
        VideoEditorFragment f = open();
        assertEquals("file://" + png, f.backgroundUrl);
        assertEquals(2, f.stickerView.getStickerCount());
        assertEquals(1, f.textStickerView.getStickerCount());
        assertEquals("Hello", ((TextSticker) f.textStickerView.getAllSticker().get(0)).text);
        // Only the two image stickers become layers; the text does not.
        assertEquals(2, f.layerList.size());
        // The layer list runs top first, so its row 0 is sticker 2, the one drawn last.
        assertEquals(f.stickerView.getAllSticker().get(1), f.layerList.get(0));
        assertTrue(f.layerButton.isEnabled());
        // Opening records one undo entry for the starting state, and later tests count their edits
        // from this 1.
        assertEquals(1, f.undoList.size());
        // On a first run, the user guide is the first activity started.
        assertEquals("com.ui.user_guide.UserGuideActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openPrefersTheSavedRowOfReEditId() {
        DesignStore store = new DesignStore(RuntimeEnvironment.getApplication());
        // saveDesign returns the new row's id as text. "Saved" in the row and "Passed" in the
        // argument show which one open uses.
        int id = Integer.parseInt(store.saveDesign(new Gson().toJson(design("file://" + png, 1080, 1920, "Saved"))));
        VideoEditorFragment f = open(design("file://" + png, 1080, 1920, "Passed"), id);
        assertEquals(id, f.selectedIndex);
        assertEquals("Saved", ((TextSticker) f.textStickerView.getAllSticker().get(0)).text);
    }

    @Test
    public void landscapeDesignOpensInTheLandscapeEditorWithItsVideoBackground() {
        // 1920 minus 1080 is positive, so open takes the landscape path.
        VideoEditorFragment f = open(design("file://" + video, 1920, 1080, "Wide"), -1);
        assertTrue(host instanceof LandScapEditorActivity);
        assertEquals(0, f.orientation);
        assertEquals("file://" + video, f.backgroundUrl);
    }

    @Test
    public void playPauseThePreviewOverlayAndThePlayTime() throws Exception {
        // Registers a length of 2000 ms and a size of 160x120 for the clip, which the fragment
        // reports as 2 seconds.
        VideoToolsTestSupport.register(new File(video), 2000, 160, 120);
        VideoEditorFragment f = open(design("file://" + video, 1080, 1920, "Hello"), -1);
        assertEquals(2, (int) f.durationSeconds);
        // The player's thread reaches its ready state as the clock moves on.
        VideoToolsTestSupport.waitFor(() -> AudioManager.getInstance().isPlaying());
        // The first click pauses and shows the play icon; the second resumes with the pause icon.
        // getCreatedFromResId tells which drawable resource each icon came from.
        click(f, R.id.video_play_pause);
        assertFalse(AudioManager.getInstance().isPlaying());
        assertEquals(R.drawable.obaudiopicker_ic_play, shadowOf(f.btnPlayPause.getDrawable()).getCreatedFromResId());
        click(f, R.id.video_play_pause);
        assertEquals(R.drawable.obaudiopicker_ic_pause, shadowOf(f.btnPlayPause.getDrawable()).getCreatedFromResId());
        // a design without music plays on again
        assertTrue(AudioManager.getInstance().player.getPlayWhenReady());

        // The overlay is hidden first, so a VISIBLE result proves btnvideoshow showed it.
        f.editorOverlayLayout.setVisibility(View.GONE);
        click(f, R.id.btnvideoshow);
        assertEquals(View.VISIBLE, f.editorOverlayLayout.getVisibility());
        // Advancing the paused clock by 5 seconds runs the overlay's delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, f.editorOverlayLayout.getVisibility());

        SeekBar bar = f.playSeekBar;
        // The listener is called directly with fromUser true, as a drag to 65 would call it, and
        // the time label must match formatTime(65).
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 65, true);
        assertEquals(FrameRenderTask.formatTime(65), f.currentTimeText.getText().toString());
    }

    @Test
    public void addTextThroughTheInputDialogAutoSavesAndUndoRedoMoveOneRecord() {
        VideoEditorFragment f = open();
        click(f, R.id.btnAddText);
        // The dialog is found by its class-name tag, and its confirm button by the text "Done".
        TextInputDialog dialog = (TextInputDialog) host.getSupportFragmentManager().findFragmentByTag(TextInputDialog.class.getName());
        dialog.input.setText("Big Sale");
        button(dialog.getView(), "Done").performClick();
        idle();
        assertEquals(2, f.textStickerView.getStickerCount());
        // One added text means one new undo entry, on top of the starting 1. The text shows at
        // once in the view, in currentDesign and in the saved row, so every edit saves itself.
        assertEquals(2, f.undoList.size());
        assertEquals(2, f.currentDesign.getTextJson().size());
        assertTrue(savedRow(f).contains("Big Sale"));
        assertTrue(f.btnUndo.isEnabled());
        assertFalse(f.btnRedo.isEnabled());

        // Undo returns to the single starting entry, moves the record to redo and rewrites the
        // saved row. With only that entry left, undo is disabled.
        click(f, R.id.btnUndo);
        assertEquals(1, f.textStickerView.getStickerCount());
        assertEquals(1, f.undoList.size());
        assertEquals(1, f.redoList.size());
        assertEquals(1, f.currentDesign.getTextJson().size());
        assertEquals(1, new Gson().fromJson(savedRow(f), DesignJson.class).getTextJson().size());
        assertFalse(f.btnUndo.isEnabled());
        assertTrue(f.btnRedo.isEnabled());

        // Redo applies the record again and empties the redo list.
        click(f, R.id.btnRedo);
        assertEquals(2, f.textStickerView.getStickerCount());
        assertEquals(2, f.undoList.size());
        assertEquals(0, f.redoList.size());
        assertEquals(2, f.currentDesign.getTextJson().size());
        assertTrue(savedRow(f).contains("Big Sale"));

        // btnText opens the text tools fragment.
        click(f, R.id.btnText);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName()));
    }

    @Test
    public void theTextToolsRestyleTheSelectedTextAndEachChangeIsRecorded() {
        VideoEditorFragment f = open();
        TextSticker text = (TextSticker) f.textStickerView.getAllSticker().get(0);
        // Selecting the text first gives the text tools a target.
        f.textStickerView.setCurrentSticker(text.id);
        click(f, R.id.btnText);
        // The tools' first child is a row holding colour swatches and buttons. The swatch whose
        // ColorDrawable is red gets clicked.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) host.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName()).getView()).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) row.getChildAt(i).getBackground()).getColor() == android.graphics.Color.RED) {
                row.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals(android.graphics.Color.RED, text.textPaint.getColor());
        // The colour reaches the saved row as "#FF0000".
        assertTrue(savedRow(f).contains("#FF0000"));
        button(row, "ABC").performClick();
        button(row, "Spacing +").performClick();
        button(row, "Shadow").performClick();
        idle();
        // "ABC" upper-cases "Hello" to "HELLO", one "Spacing +" gives letter spacing 0.5, and
        // "Shadow" gives a shadow distance of 4.
        assertEquals("HELLO", text.text);
        assertEquals(0.5f, text.letterSpacing, 0f);
        assertEquals(4f, text.shadowDistance, 0f);
        // The starting entry plus colour, ABC, spacing and shadow makes 5 entries: every tool
        // click records one.
        assertEquals(5, f.undoList.size());
        assertTrue(savedRow(f).contains("HELLO"));
    }

    @Test
    public void theTextToolsFontListsTheBundledFontsAndTheChosenOneIsKeptByUndoRedoAndTheSavedDesign() throws Exception {
        VideoEditorFragment f = open();
        f.textStickerView.setCurrentSticker(f.textStickerView.getAllSticker().get(0).id);
        click(f, R.id.btnText);
        EditorFragment tools = (EditorFragment) host.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        button(tools.getView(), "Font").performClick();
        // Waits up to 60000 ms for the font list to fill in with a button per bundled font file.
        VideoToolsTestSupport.runUntil(() -> button(tools.fontList, "Chivo-Light.ttf") != null, 60000);
        button(tools.fontList, "Chivo-Light.ttf").performClick();
        idle();
        TextSticker text = (TextSticker) f.textStickerView.getAllSticker().get(0);
        assertEquals("fonts/Chivo-Light.ttf", text.fontName);
        // The typeface's family name shows the font really was loaded from that assets path, not
        // just stored in fontName.
        assertEquals("fonts/Chivo-Light.ttf", shadowOf(text.textPaint.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(savedRow(f).contains("fonts/Chivo-Light.ttf"));

        // Undo then redo rebuild the text from the recorded design, its font read from the assets again.
        click(f, R.id.btnUndo);
        click(f, R.id.btnRedo);
        // The sticker is fetched again because undo and redo build a new one.
        text = (TextSticker) f.textStickerView.getAllSticker().get(0);
        assertEquals("fonts/Chivo-Light.ttf", text.fontName);
        assertEquals("fonts/Chivo-Light.ttf", shadowOf(text.textPaint.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(savedRow(f).contains("fonts/Chivo-Light.ttf"));
    }

    @Test
    public void aNewEditClearsTheRedoList() {
        VideoEditorFragment f = open();
        // Trace: 1 entry at start, 2 after "One", then undo leaves 1 entry with 1 in redo.
        f.onTextEntered("One", false);
        click(f, R.id.btnUndo);
        assertEquals(1, f.redoList.size());
        // A new edit empties redo, so "Two" leaves 2 undo entries and redo disabled.
        f.onTextEntered("Two", false);
        assertEquals(0, f.redoList.size());
        assertEquals(2, f.undoList.size());
        assertFalse(f.btnRedo.isEnabled());
        // The first undo removes "Two". The second finds only the starting entry and leaves it, so
        // 1 entry and the original text remain.
        click(f, R.id.btnUndo);
        click(f, R.id.btnUndo);
        assertEquals(1, f.undoList.size());
        assertEquals(1, f.textStickerView.getStickerCount());
    }

    @Test
    public void addImageChooseCropThenAddsASticker() throws Exception {
        VideoEditorFragment f = open();
        // The permissions are granted up front, so the permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        click(f, R.id.btnAddImage);
        // The first started activity may be the first-run user guide from open. In that case the
        // one started after it is set up instead; any other activity is set up directly, so its
        // work runs.
        Intent dexter = shadowOf(host).getNextStartedActivity();
        if (dexter != null && dexter.getComponent() != null && !dexter.getComponent().getClassName().contains("UserGuide")) {
            Robolectric.buildActivity(Class.forName(dexter.getComponent().getClassName()).asSubclass(Activity.class), dexter).setup();
        } else if (dexter != null) {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        idle();
        // The "Camera Options:" dialog lists sources. Row 1 asks for a gallery pick with
        // ACTION_GET_CONTENT and request code 3111.
        assertEquals("Camera Options:", shadowOf(latestDialog()).getTitle().toString());
        pickOption(1);
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(3111, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ((EditorActivity) host).onActivityResult(3111, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png))));
        // The picked image is handled before a crop is started with request code 69, so the test
        // waits for that record to appear.
        waitFor(() -> {
            ShadowActivity.IntentForResult crop = shadowOf(host).peekNextStartedActivityForResult();
            return crop != null && crop.requestCode == 69;
        });
        Intent crop = nextForResult().intent;
        // The crop intent asks for a maximum width of 1024 and a .png output URI.
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        assertEquals(1024, crop.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0));
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(output.getPath().endsWith(".png"));
        // Robolectric only records started activities, so png2 is copied to the output URI here
        // before success is reported with that URI.
        java.nio.file.Files.copy(new File(png2).toPath(), new File(output.getPath()).toPath());
        ((EditorActivity) host).onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        // The cropped file becomes a third sticker and adds exactly one undo entry.
        waitFor(() -> f.stickerView.getStickerCount() == 3);
        assertEquals(2, f.undoList.size());
        assertEquals(3, f.currentDesign.getStickerJson().size());
    }

    @Test
    public void stickerScreenResultAddsTheImageAsASticker() throws Exception {
        VideoEditorFragment f = open();
        // btnCamera shows the sticker fragment, and btnSticker inside it starts the sticker screen
        // for result.
        click(f, R.id.btnCamera);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName()));
        click(f, R.id.btnSticker);
        ShadowActivity.IntentForResult started = nextForResult();
        // Earlier start records are skipped until the one with code 1712.
        while (started != null && started.requestCode != 1712) {
            started = nextForResult();
        }
        assertEquals("com.ui.fragment.sticker.new_ui.StickerActivityPortrait", started.intent.getComponent().getClassName());
        ((EditorActivity) host).onActivityResult(1712, Activity.RESULT_OK, result("img_path", "file://" + png2));
        // The img_path result is added as a third sticker, appended last in draw order.
        waitFor(() -> f.stickerView.getStickerCount() == 3);
        assertEquals("file://" + png2, f.stickerView.getAllSticker().get(2).stickerImage);
        assertEquals(3, f.layerList.size());
        // The saved row names img2.png, so the new sticker is saved too.
        assertTrue(savedRow(f).contains("img2.png"));
    }

    @Test
    public void videoToolResultsLoadTheNewBackground() {
        VideoEditorFragment f = open();
        Object[][] results = {{3112, "img_path", "file://" + video}, {777, "selected_trim_video", video},
                {7, "filter_screen", video}, {200, "crop_screen", video}, {210, "reverse_screen", video}};
        for (Object[] r : results) {
            // Both fields are reset before each result, so a value left from the previous row
            // cannot pass the check.
            f.backgroundChanged = false;
            f.backgroundUrl = "";
            ((EditorActivity) host).onActivityResult((Integer) r[0], Activity.RESULT_OK, result((String) r[1], (String) r[2]));
            idle();
            // The extra key is the assertion message, naming which result failed.
            assertEquals(r[1].toString(), "file://" + video, f.backgroundUrl);
            assertTrue(r[1].toString(), f.backgroundChanged);
        }
    }

    @Test
    public void aPickedBackgroundVideoOrImageIsSavedWithTheDesignAndReopened() throws Exception {
        VideoToolsTestSupport.register(new File(video), 2000, 160, 120);
        VideoEditorFragment f = null;
        // Each pick gets a fresh editor: first the video, then png2.
        for (String picked : new String[]{video, png2}) {
            f = open();
            ((EditorActivity) host).onActivityResult(3112, Activity.RESULT_OK, result("img_path", picked));
            idle();
            // a layer move saves the design row, as any edit or export does
            f.stickerAdapter.moveItem(0, 1);
            idle();
            // last-edit YES, MY DESIGNS and a draft re-open the editor on that row
            f = open(design("file://" + png, 1080, 1920, "Hello"), f.selectedIndex);
            // The reopened editor takes the background from the saved row, not from the passed png
            // design.
            assertEquals("file://" + picked, f.backgroundUrl);
        }
        // the picked 48x32 image shows, not the template's 64x64 one
        VideoEditorFragment image = f;
        // image is an effectively final copy of f, because the lambda cannot capture a variable
        // reassigned in the loop. An intrinsic width of 48 proves png2 loaded, not png at 64.
        waitFor(() -> image.backgroundView.getDrawable() != null && image.backgroundView.getDrawable().getIntrinsicWidth() == 48);
    }

    @Test
    public void theVideoPanelStartsCropAndReverseOfTheBackground() {
        VideoToolsTestSupport.register(new File(video), 2000, 160, 120);
        VideoEditorFragment f = open(design("file://" + video, 1080, 1920, "Hello"), -1);
        // btnAddVideo shows the video panel, found under the GifFragment tag.
        click(f, R.id.btnAddVideo);
        View panel = host.getSupportFragmentManager().findFragmentByTag(GifFragment.class.getName()).getView();
        button(panel, "Crop").performClick();
        ShadowActivity.IntentForResult crop = nextForResult();
        // Records are skipped until the crop request with code 200.
        while (crop.requestCode != 200) {
            crop = nextForResult();
        }
        assertEquals(video, crop.intent.getStringExtra("VIDEO_CROP_INPUT_PATH"));
        // The output path handed to the crop screen is the fragment's own cropVideoPath.
        assertEquals(f.cropVideoPath, crop.intent.getStringExtra("VIDEO_CROP_OUTPUT_PATH"));
        button(panel, "Reverse").performClick();
        ShadowActivity.IntentForResult reverse = nextForResult();
        assertEquals(210, reverse.requestCode);
        // Reverse starts request code 210 with EXTRA_FRAGMENT_SIGNUP set to 10.
        assertEquals(10, reverse.intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    @Test
    public void musicLibraryResultNoneAndTheAudioToggle() {
        VideoEditorFragment f = open(design("file://" + video, 1080, 1920, "Hello"), -1);
        // Option 0 of the music dialog opens the audio picker with request code 111.
        click(f, R.id.btnMusic);
        pickOption(0);
        ShadowActivity.IntentForResult started = nextForResult();
        while (started != null && started.requestCode != 111) {
            started = nextForResult();
        }
        assertEquals("com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity", started.intent.getComponent().getClassName());
        ((EditorActivity) host).onActivityResult(111, 44444, new Intent().putExtra("TRIM_FILE_PATH", music));
        // The picker answers with result code 44444 rather than RESULT_OK, and the fragment still
        // takes TRIM_FILE_PATH as the music and saves it.
        idle();
        assertEquals("file://" + music, f.audioPath);
        assertTrue(savedRow(f).contains("music.mp3"));

        // a new background video with its own sound asks to replace the music
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(videoWithAudio),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), new byte[0]);
        ((EditorActivity) host).onActivityResult(3112, Activity.RESULT_OK, result("img_path", videoWithAudio));
        idle();
        // Because the extractor now reports an audio track for the new clip, the fragment asks
        // "Replace music". Pressing yes clears audioPath and keeps the new background.
        assertEquals("Replace music", shadowOf(latestDialog()).getTitle().toString());
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", f.audioPath);
        assertEquals("file://" + videoWithAudio, f.backgroundUrl);

        // Each btnAudio click flips audioEnabled.
        click(f, R.id.btnAudio);
        assertFalse(f.audioEnabled);
        click(f, R.id.btnAudio);
        assertTrue(f.audioEnabled);

        click(f, R.id.btnMusic);
        // Option 1 removes the music: audioPath empty and background audio off.
        pickOption(1);
        assertEquals("", f.audioPath);
        assertFalse(f.backgroundAudioOn);
    }

    @Test
    public void anUndoneStickerWhoseFileIsGoneStillRestoresTheTextOfTheStep() {
        VideoEditorFragment f = open();
        // a missing file decodes to null, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The step's first sticker points at a file that does not exist. Changed sticker 1 and
        // changed text 3 both carry status 2.
        DesignJson step = design("file://" + png, 1080, 1920, "Before");
        step.getStickerJson().get(0).setStickerImage("file://" + new File(dir, "gone.png").getPath());
        StickerJson changedSticker = new StickerJson();
        changedSticker.setId(1);
        changedSticker.setStatus(2);
        step.setChangedStickerJson(changedSticker);
        TextJson changedText = new TextJson(3);
        changedText.setStatus(2);
        step.setChangedTextJson(changedText);
        // applyTemplate must still set the text to "Before", even though that sticker's image
        // decodes to null.
        f.applyTemplate(step);
        assertEquals("Before", ((TextSticker) f.textStickerView.getAllSticker().get(0)).text);
    }

    @Test
    public void copyAndLockActOnTheStickers() {
        VideoEditorFragment f = open();
        StickerItem first = f.stickerView.getAllSticker().get(0);
        // Text selection is cleared, so copy acts on the image sticker.
        f.textStickerView.clearSelection(true);
        f.stickerView.setCurrentSticker(first.id);
        // The touch listener is called directly, as a real touch would call it, so the sticker
        // counts as touched.
        f.stickerView.stickerOperationListener.onStickerTouchedDown(first);
        click(f, R.id.btnCopy);
        assertEquals(3, f.stickerView.getStickerCount());

        // Locking marks the view and every sticker locked; a second click unlocks the view.
        click(f, R.id.btnLock);
        assertTrue(f.locked);
        assertTrue(f.stickerView.isLocked());
        for (StickerItem s : f.stickerView.getAllSticker()) {
            assertTrue(s.locked);
        }
        click(f, R.id.btnLock);
        assertFalse(f.stickerView.isLocked());
    }

    @Test
    public void layerListSlidesAndADragReordersUndoesAndRedoes() {
        VideoEditorFragment f = open();
        // Opening the layer list sets hasPendingTemplate, and closing it clears the flag.
        click(f, R.id.btnLayer);
        assertTrue(f.hasPendingTemplate);
        click(f, R.id.btnCloseLayer);
        assertFalse(f.hasPendingTemplate);

        List<Integer> before = ids(f.stickerView);
        // topImage is the image of the last design sticker, the one shown in layer row 0.
        String topImage = f.currentDesign.getStickerJson().get(1).getStickerImage();
        // Row 0 of the layer list is the top sticker: dragging it one row down swaps the two.
        f.stickerAdapter.moveItem(0, 1);
        idle();
        assertEquals(Arrays.asList(before.get(1), before.get(0)), ids(f.stickerView));
        assertEquals(topImage, f.currentDesign.getStickerJson().get(0).getStickerImage());
        // One reorder adds one undo entry.
        assertEquals(2, f.undoList.size());

        click(f, R.id.btnUndo);
        assertEquals(before, ids(f.stickerView));
        assertEquals(1, f.redoList.size());

        click(f, R.id.btnRedo);
        assertEquals(Arrays.asList(before.get(1), before.get(0)), ids(f.stickerView));
        assertEquals(topImage, f.currentDesign.getStickerJson().get(0).getStickerImage());
    }

    @Test
    public void aTapOnAStickerOpensItsToolsThatFlipHideAndDuplicateIt() {
        VideoEditorFragment f = open();
        StickerItem top = f.stickerView.getAllSticker().get(1);
        // The centre is in design units and is multiplied by the design scale to give view pixels.
        android.graphics.PointF c = top.getMappedCenter();
        float scale = f.stickerView.getDesignScale();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            f.stickerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, c.x * scale, c.y * scale, 0));
        }
        idle();
        // A tap on a sticker opens its tools, found under the ColorPickerFragment tag.
        View panel = host.getSupportFragmentManager().findFragmentByTag(ColorPickerFragment.class.getName()).getView();
        button(panel, "Flip H").performClick();
        idle();
        assertTrue(top.flippedHorizontally);
        // Each tool adds one entry: 2 after the flip, 3 after the hide.
        assertEquals(2, f.undoList.size());
        button(panel, "Hide").performClick();
        idle();
        assertFalse(top.visible);
        assertEquals(3, f.undoList.size());
        // A hidden sticker is saved with "sticker_visible" false.
        assertTrue(savedRow(f).contains("\"sticker_visible\":false"));
        button(panel, "Duplicate").performClick();
        idle();
        // Duplicate adds a third sticker both on the canvas and in the design.
        assertEquals(3, f.stickerView.getStickerCount());
        assertEquals(3, f.currentDesign.getStickerJson().size());
    }

    @Test
    public void removingAStickerWithItsHandleIsRecordedAndUndone() {
        VideoEditorFragment f = open();
        StickerItem first = f.stickerView.getAllSticker().get(0);
        f.stickerView.setCurrentSticker(first.id);
        f.stickerView.removeCurrentSticker();
        idle();
        assertEquals(1, f.stickerView.getStickerCount());
        assertEquals(1, f.currentDesign.getStickerJson().size());
        // The removal records one entry, and undo brings the sticker back.
        assertEquals(2, f.undoList.size());
        click(f, R.id.btnUndo);
        assertEquals(2, f.stickerView.getStickerCount());
    }

    /**
     * Builds the event with downTime and eventTime 0 and no meta state. The idle after each event
     * lets its effects finish before the next one.
     */
    static void touch(StickerView view, int action, float x, float y) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    /**
     * Converts the design centre to view pixels and sends down and up at the same point, so the
     * view sees a tap rather than a drag.
     */
    static void tap(StickerView view, StickerItem sticker) {
        android.graphics.PointF c = sticker.getMappedCenter();
        touch(view, android.view.MotionEvent.ACTION_DOWN, c.x * view.getDesignScale(), c.y * view.getDesignScale());
        touch(view, android.view.MotionEvent.ACTION_UP, c.x * view.getDesignScale(), c.y * view.getDesignScale());
    }

    /** Drags the rotate handle (left-bottom corner) of a sticker by an angle about its centre. */
    static void turn(VideoEditorFragment f, StickerItem sticker, double degrees) {
        // The tap selects the sticker; the corners are read only after one draw.
        tap(f.stickerView, sticker);
        f.stickerView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        float scale = f.stickerView.getDesignScale();
        float[] corners = sticker.getMappedCorners();
        android.graphics.PointF c = sticker.getMappedCenter();
        double a = Math.toRadians(degrees);
        // Rotates the handle point about the centre with (dx·cos a − dy·sin a, dx·sin a + dy·cos
        // a). For an unturned 300x300 sticker with its handle 150 left of and 150 below the
        // centre, 90 degrees moves the target to 150 left of and 150 above it.
        float x = (float) (c.x + (corners[4] - c.x) * Math.cos(a) - (corners[5] - c.y) * Math.sin(a));
        float y = (float) (c.y + (corners[4] - c.x) * Math.sin(a) + (corners[5] - c.y) * Math.cos(a));
        // Down on the handle, one move to the target and up there, all scaled from design units to
        // view pixels.
        touch(f.stickerView, android.view.MotionEvent.ACTION_DOWN, corners[4] * scale, corners[5] * scale);
        touch(f.stickerView, android.view.MotionEvent.ACTION_MOVE, x * scale, y * scale);
        touch(f.stickerView, android.view.MotionEvent.ACTION_UP, x * scale, y * scale);
    }

    /** The sticker's layer, centre and angle as the canvas shows it. */
    static String place(StickerItem s) {
        // For sticker 1 the centre is 100 + 300/2 = 250 and 200 + 300/2 = 350, giving "1 (250,
        // 350) 0". Adding 0f turns -0.0 into 0.0, so an unturned sticker prints "0", not "-0".
        android.graphics.PointF c = s.getMappedCenter();
        return String.format("%d (%.0f, %.0f) %.0f", s.id, c.x, c.y, s.getRotationAngle(s.matrix) + 0f);
    }

    /**
     * Image paths in list order, for comparing design rows with the canvas.
     */
    static List<String> images(List<StickerJson> stickers) {
        List<String> images = new ArrayList<>();
        for (StickerJson s : stickers) {
            images.add(s.getStickerImage());
        }
        return images;
    }

    @Test
    public void copiesTheRotateHandleAndAReorderAreRecordedSavedUndoneAndReopened() {
        DesignJson d = design("file://" + png, 1080, 1920, "Hello");
        // A second text, id 4 "World", lets the test copy a text that is not the first one.
        d.getTextJson().add(new Gson().fromJson("{id:4,text:'World',font_name:'',size:60,color:'#FFFFFF',opacity:100,xPos:120,yPos:900,angle:0}", TextJson.class));
        VideoEditorFragment f = open(d, -1);
        StickerItem first = f.stickerView.getAllSticker().get(0);
        f.textStickerView.clearSelection(true);
        // Tapping sticker 1 and copying adds a third sticker. Tapping "World" and copying adds a
        // third text.
        tap(f.stickerView, first);
        click(f, R.id.btnCopy);
        tap(f.textStickerView, f.textStickerView.getAllSticker().get(1));
        click(f, R.id.btnCopy);

        // turn the second sticker by its rotate handle a quarter turn
        StickerItem second = f.stickerView.getAllSticker().get(1);
        turn(f, second, 90);
        assertEquals(90f, second.getRotationAngle(second.matrix), 1f);

        // Row 0 is the copy of png, drawn last. Moving it down swaps it with png2, so the images
        // go from png, png2, png to png, png, png2.
        f.stickerAdapter.moveItem(0, 1);
        idle();
        // Five entries: the start, two copies, the turn and the reorder.
        assertEquals(5, f.undoList.size());
        DesignJson row = new Gson().fromJson(savedRow(f), DesignJson.class);
        assertEquals(3, row.getTextJson().size());
        // The copy of "World" is appended as the last text.
        assertEquals("World", row.getTextJson().get(2).getText());
        List<Integer> rowIds = new ArrayList<>();
        for (StickerJson s : row.getStickerJson()) {
            rowIds.add(s.getId());
        }
        assertEquals(ids(f.stickerView), rowIds);
        assertEquals(Arrays.asList("file://" + png, "file://" + png, "file://" + png2), images(row.getStickerJson()));
        // The turned png2 sticker is now last, at 90 degrees.
        assertEquals(90.0, row.getStickerJson().get(2).getAngle(), 1.0);

        // re-opened from MY DESIGNS, the copies come back with their images
        VideoEditorFragment reopened = open(row, f.selectedIndex);
        // The editor is reopened on the same row and shows all three texts.
        assertEquals(3, reopened.textStickerView.getStickerCount());
        List<String> reopenedImages = new ArrayList<>();
        for (StickerItem s : reopened.stickerView.getAllSticker()) {
            reopenedImages.add(s.stickerImage);
        }
        assertEquals(images(row.getStickerJson()), reopenedImages);

        // f, the first editor, still takes clicks. Four undos return it to the start, and
        // savedRow(f) now reads f's row id through the reopened host.
        for (int i = 0; i < 4; i++) {
            click(f, R.id.btnUndo);
        }
        assertEquals(2, f.stickerView.getStickerCount());
        assertEquals(2, f.textStickerView.getStickerCount());
        row = new Gson().fromJson(savedRow(f), DesignJson.class);
        assertEquals(2, row.getStickerJson().size());
        assertEquals(2, row.getTextJson().size());
    }

    @Test
    public void theRotateHandlesTurnIsUndoneInPlaceInItsLayerAndRedone() {
        VideoEditorFragment f = open();
        StickerItem first = f.stickerView.getAllSticker().get(0);
        String before = place(first);
        turn(f, first, 60);
        String turned = place(first);
        // Turning leaves sticker 1's centre at (250, 350).
        assertEquals("1 (250, 350) 60", turned);
        click(f, R.id.btnUndo);
        // Undo restores the place, and the saved angle goes back to about 0.
        assertEquals(before, place(f.stickerView.getAllSticker().get(0)));
        assertEquals(0.0, new Gson().fromJson(savedRow(f), DesignJson.class).getStickerJson().get(0).getAngle(), 0.5);
        click(f, R.id.btnRedo);
        assertEquals(turned, place(f.stickerView.getAllSticker().get(0)));
        // Undo and redo keep sticker 1 in its layer, below sticker 2.
        assertEquals(Arrays.asList(1, 2), ids(f.stickerView));
    }

    @Test
    public void saveAsDraftKeepsATurnedStickerInPlaceAndEachStickerItsOwnImage() {
        VideoEditorFragment f = open();
        turn(f, f.stickerView.getAllSticker().get(0), 60);
        List<String> places = new ArrayList<>();
        for (StickerItem s : f.stickerView.getAllSticker()) {
            places.add(place(s));
        }
        // back closes the sticker tools, then offers Save as Draft
        click(f, R.id.btnClose);
        // The first close shuts the sticker tools; the second shows the dialog whose positive
        // button saves the draft.
        click(f, R.id.btnClose);
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DesignJson row = new Gson().fromJson(savedRow(f), DesignJson.class);
        // both stickers are saved within one millisecond of the test's clock
        List<String> files = images(row.getStickerJson());
        // Two distinct file names mean each sticker got its own image file.
        assertEquals(2, new java.util.HashSet<>(files).size());
        VideoEditorFragment reopened = open(row, f.selectedIndex);
        // The reopened editor must match each sticker's place and image file.
        for (int i = 0; i < 2; i++) {
            assertEquals(places.get(i), place(reopened.stickerView.getAllSticker().get(i)));
            assertEquals(files.get(i), reopened.stickerView.getAllSticker().get(i).stickerImage);
        }
    }

    @Test
    public void theStickerToolsAreUndoneAndRedoneAfterAReorderAndTheRowAndAReopenKeepTheCanvas() {
        VideoEditorFragment f = open();
        turn(f, f.stickerView.getAllSticker().get(0), 60);
        click(f, R.id.btnUndo);
        f.stickerAdapter.moveItem(0, 1);
        // The turn is undone and the layers swapped, so the order is 2, 1 and index 1 holds
        // sticker 1.
        idle();
        for (String tool : new String[]{"Flip H", "Rotate", "Zoom +"}) {
            StickerItem s = f.stickerView.getAllSticker().get(1);
            float[] corners = s.getMappedCorners();
            tap(f.stickerView, s);
            button(host.getSupportFragmentManager().findFragmentByTag(ColorPickerFragment.class.getName()).getView(), tool).performClick();
            idle();
            float[] done = f.stickerView.getAllSticker().get(1).getMappedCorners();
            click(f, R.id.btnUndo);
            // Undo puts all four corners back within half a pixel.
            assertArrayEquals(tool, corners, f.stickerView.getAllSticker().get(1).getMappedCorners(), 0.5f);
            // redone, the sticker is mirrored and zoomed again, not turned or unzoomed
            click(f, R.id.btnRedo);
            assertArrayEquals(tool, done, f.stickerView.getAllSticker().get(1).getMappedCorners(), 0.5f);
            // Neither undo nor redo moves a layer.
            assertEquals(tool, Arrays.asList(2, 1), ids(f.stickerView));
        }
        DesignJson row = new Gson().fromJson(savedRow(f), DesignJson.class);
        List<Integer> rowIds = new ArrayList<>();
        for (StickerJson s : row.getStickerJson()) {
            rowIds.add(s.getId());
        }
        // The saved row lists the stickers in canvas order.
        assertEquals(ids(f.stickerView), rowIds);
        // re-opened, the flipped, turned and zoomed sticker is as the canvas showed it
        VideoEditorFragment reopened = open(row, f.selectedIndex);
        for (int i = 0; i < 2; i++) {
            // The reopened canvas matches each sticker's corners within half a pixel.
            assertArrayEquals(f.stickerView.getAllSticker().get(i).getMappedCorners(), reopened.stickerView.getAllSticker().get(i).getMappedCorners(), 0.5f);
        }
    }

    @Test
    public void anEditOrRemovalFindsItsLayerByTheIdsValue() {
        VideoEditorFragment f = open();
        // ids past the small boxed-Integer cache: each setId(1000) boxes a distinct object
        f.currentDesign.getImageStickerJson().add(new ImageStickerJson(1000));
        // The design sticker and text get the same id value 1000 as the image sticker, so only
        // value equality finds each of them.
        f.currentDesign.getStickerJson().get(0).setId(1000);
        f.currentDesign.getTextJson().get(0).setId(1000);
        DesignJson change = new DesignJson();
        change.setChangedImageStickerJson(f.currentDesign.getImageStickerJson().get(0).clone());
        change.getChangedImageStickerJson().setId(1000);
        change.getChangedImageStickerJson().setXPos(5f);
        change.setChangedStickerJson(f.currentDesign.getStickerJson().get(0).clone());
        change.getChangedStickerJson().setId(1000);
        change.getChangedStickerJson().setXPos(5f);
        change.setChangedTextJson(f.currentDesign.getTextJson().get(0).clone());
        change.getChangedTextJson().setId(1000);
        change.getChangedTextJson().setXPos(5f);
        // Codes 1, 5 and 9 together set xPos to 5 in all three lists. Codes 2, 6 and 10 then empty
        // the image sticker and text lists and cut the stickers from 2 to 1.
        f.applyChange(1, change);
        f.applyChange(5, change);
        f.applyChange(9, change);
        assertEquals(Float.valueOf(5f), f.currentDesign.getImageStickerJson().get(0).getXPos());
        assertEquals(Float.valueOf(5f), f.currentDesign.getStickerJson().get(0).getXPos());
        assertEquals(Float.valueOf(5f), f.currentDesign.getTextJson().get(0).getXPos());
        f.applyChange(2, change);
        f.applyChange(6, change);
        f.applyChange(10, change);
        assertEquals(0, f.currentDesign.getImageStickerJson().size());
        assertEquals(1, f.currentDesign.getStickerJson().size());
        assertEquals(0, f.currentDesign.getTextJson().size());
    }

    @Test
    public void aBackgroundRecordLoadsItsNewImageAndAStickerRecordSelectsOnTheStickerLayer() {
        VideoEditorFragment f = open();
        DesignJson record = f.currentDesign.clone();
        BackgroundJson background = new BackgroundJson();
        background.setBackgroundImage("new.png");
        record.setChangedBackgroundJson(background);
        f.applyChangedJson(record);
        // A bare image name in a background record is prefixed with ApiEndpoints.imageBaseUrl.
        assertEquals(ApiEndpoints.imageBaseUrl + "new.png", f.backgroundUrl);

        List<StickerItem> stickers = f.stickerView.getAllSticker();
        // Sticker index 1 is selected. The record, with status 4, names sticker index 0, and
        // afterwards the selection must be sticker index 0.
        f.stickerView.setCurrentSticker(stickers.get(1).id);
        record = f.currentDesign.clone();
        record.setChangedStickerJson(record.getStickerJson().get(0).clone());
        record.getChangedStickerJson().setStatus(4);
        f.applyTemplate(record);
        assertEquals(stickers.get(0).id, f.stickerView.getCurrentSticker().id);
    }

    @Test
    public void anImageOver15MiBIsDroppedAndTheBackgroundChosenBeforeIsKept() throws Exception {
        VideoEditorFragment f = open();
        File chosen = new File(dir, "chosen.png");
        java.nio.file.Files.copy(new File(png).toPath(), chosen.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // chosen plays the background picked earlier, and outputPath points at it.
        f.outputPath = chosen.getPath();
        File big = new File(dir, "big.jpg");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            // 15728641 = 15 × 1048576 + 1, one byte over 15 MiB. setLength sets the size without
            // writing any data.
            file.setLength(15728641);
        }
        f.handleSelectedImage(big.getPath());
        assertTrue(chosen.exists());
        assertFalse(big.exists());
        // The oversized file is deleted, while the earlier choice and outputPath stay as they
        // were.
        assertEquals(chosen.getPath(), f.outputPath);
    }

    @Test
    public void musicOfAKnownLengthPlaysWholeOverAnImageBackground() {
        // Registers a known length of 1000 ms for the music file.
        VideoToolsTestSupport.register(new File(music), 1000, 1, 1);
        VideoEditorFragment f = open();
        f.resolveAudioDuration(music);
        // A start of 0 and one media item mean the whole track plays from its beginning.
        assertEquals(0, f.audioStartMs);
        assertEquals(1, f.exoPlayer.getMediaItemCount());
    }
}
