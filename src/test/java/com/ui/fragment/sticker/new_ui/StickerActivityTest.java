/*
 * Tests the sticker picker screens in both orientations against the test server. The portrait test
 * follows the whole path: the editor's sticker button opens the screen with request code 1712, a
 * tap on a sticker opens the preview under the same code, and the preview's answer decides whether
 * the screen finishes. That result is then handed back to the editor, which must gain one sticker
 * on its layer. The landscape test starts the screen directly and checks that its result intent
 * names the landscape editor. started() filters the starts recorded app-wide, layout() gives lists
 * their view holders, and tapFirstSticker() combines the two.
 */
package com.ui.fragment.sticker.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DesignJson;
import unnamed.StickerFragment;
import unnamed.VideoEditorFragment;
import unnamed.StickerCategoryHolder;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server once so both screens can load their sticker catalogs.
        TestServer.start();
    }

    /** The next start of the named screen; starts are recorded app-wide, so others (the editor's user guide) are passed over. */
    private static ShadowActivity.IntentForResult started(Activity from, String className) throws Exception {
        // A one-element array lets the lambda store the match, since a lambda may only capture
        // effectively final locals.
        ShadowActivity.IntentForResult[] found = {null};
        VideoToolsTestSupport.waitFor(() -> {
            // Each poll consumes one recorded start; starts for other screens are dropped and
            // cannot be fetched later.
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(className)) {
                found[0] = next;
            }
            // The loop keeps running until a matching start has been seen or waitFor times out.
            return found[0] != null;
        });
        return found[0];
    }

    private static void layout(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView binds no view holders, and lookups by
        // position return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Waits for the server's sticker catalogs on the screen and taps the first sticker: the preview starts. */
    private static ShadowActivity.IntentForResult tapFirstSticker(FragmentActivity screen) throws Exception {
        StickerFragment page = (StickerFragment) screen.getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
        // Two catalogs with two stickers each must have arrived from the server before any row can
        // be laid out.
        VideoToolsTestSupport.waitFor(() -> page.catalogs.size() == 2 && page.stickers.size() == 2);
        // The category list is laid out first, because each row's nested sticker list only exists
        // once its row is bound.
        layout(page.categoryList);
        StickerCategoryHolder row = (StickerCategoryHolder) page.categoryList.findViewHolderForAdapterPosition(0);
        layout(row.stickerList);
        row.stickerList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A sticker tap goes to the preview screen rather than returning straight away.
        return started(screen, "com.ui.activity.PreviewActivity");
    }

    private static Intent editorIntent(int orientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        // Orientation 0 is the landscape screen's case; logo_sticker_type is passed as 0.
        bundle.putInt("logo_sticker_type", 0);
        return new Intent().putExtra("bundle", bundle);
    }

    /** The editor as EditActivity opens it, on a design with a picture background and no stickers. */
    private static VideoEditorFragment openEditor() throws Exception {
        File png = new File(Files.createTempDirectory("sticker").toFile(), "bg.png");
        // Makes a real 64x64 PNG with ffmpeg, so ffmpeg must be on the PATH; waitFor makes the
        // file exist before the design refers to it.
        new ProcessBuilder("ffmpeg", "-v", "quiet", "-f", "lavfi", "-i", "color=blue:s=64x64", "-frames:v", "1", "-y", png.getPath())
                .inheritIO().start().waitFor();
        // Gson parses this unquoted, single-quoted JSON leniently; empty sticker arrays start the
        // layer at zero stickers.
        DesignJson design = new Gson().fromJson("{json_id:1001,is_offline:0,width:1080,height:1920,"
                + "background_json:{background_image:'file://" + png.getPath() + "',background_color:''},frame_json:{frame_image:''},"
                + "sticker_json:[],image_sticker_json:[],text_json:[]}", DesignJson.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("json_id", 1001);
        bundle.putSerializable("json_obj", design);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        // Idling lets the editor finish the setup it posted before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    @Test
    public void theEditorsStickerButtonPutsThePreviewedStickerOnItsLayer() throws Exception {
        VideoEditorFragment editor = openEditor();
        EditorActivity host = (EditorActivity) editor.getActivity();
        // The count is read before the round trip, so the final wait checks that exactly one
        // sticker was added.
        int before = editor.stickerView.getStickerCount();
        host.findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult opened = started(host, StickerActivityPortrait.class.getName());
        // The editor opens the sticker screen with request code 1712.
        assertEquals(1712, opened.requestCode);

        StickerActivityPortrait screen = Robolectric.buildActivity(StickerActivityPortrait.class, opened.intent).setup().get();
        ShadowActivity.IntentForResult preview = tapFirstSticker(screen);
        assertEquals(1712, preview.requestCode);
        String path = preview.intent.getStringExtra("img_path");
        // The preview already receives a downloaded file, not a remote address.
        assertTrue(new File(path).length() > 0);
        // A cancelled preview leaves the screen open.
        shadowOf(screen).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", path).putExtra("orientation", 1));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(path, result.getStringExtra("img_path"));

        // Passes the screen's own result code and intent to the editor, as if it had returned.
        shadowOf(host).receiveResult(opened.intent, shadowOf(screen).getResultCode(), result);
        VideoToolsTestSupport.waitFor(() -> editor.stickerView.getStickerCount() == before + 1);
    }

    @Test
    public void theLandscapeScreenReturnsTheStickerToTheLandscapeEditor() throws Exception {
        StickerActivityLandscape screen = Robolectric.buildActivity(StickerActivityLandscape.class, editorIntent(0)).setup().get();
        ShadowActivity.IntentForResult preview = tapFirstSticker(screen);
        assertEquals(1712, preview.requestCode);
        // Orientation 0 from the bundle is passed on to the preview.
        assertEquals(0, preview.intent.getIntExtra("orientation", -1));
        String path = preview.intent.getStringExtra("img_path");
        shadowOf(screen).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", path));
        assertEquals(path, shadowOf(screen).getResultIntent().getStringExtra("img_path"));
        // The result intent names the landscape editor as its component.
        assertEquals("com.ui.activity.LandScapEditorActivity", shadowOf(screen).getResultIntent().getComponent().getClassName());
    }
}
