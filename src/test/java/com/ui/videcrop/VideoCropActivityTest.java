/*
 * Tests the crop screen on an 8-second 320x240 test video made with ffmpeg. Before each test the
 * shared player is reset and the video's metadata is registered with Robolectric's retriever.
 * After each test the ffmpeg.path property is cleared and the player released. The tests check the
 * size of a saved crop, the default window shape when no card size is given, and that cancelling a
 * running crop deletes the output and leaves the screen open.
 */
package com.ui.videcrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CropSettings;

/** The crop screen as the background picker opens it (ratio height before width). */
@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {
    static File dir;
    static File video;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = Files.createTempDirectory("crop").toFile();
        video = VideoToolsTestSupport.makeVideo(dir, "in.mp4", 8, 320, 240);
    }

    @Before
    public void setUp() {
        VideoToolsTestSupport.freshPlayer();
        // The registered duration of 8000 ms and the 320x240 size match the file made for the
        // class.
        VideoToolsTestSupport.register(video, 8000, 320, 240);
    }

    @After
    public void tearDown() {
        System.clearProperty("ffmpeg.path");
        VideoToolsTestSupport.releasePlayer();
    }

    private VideoCropActivity open(File out, float ratioWidth, float ratioHeight) {
        // open() takes width first but passes height first, because createIntent takes the ratio
        // in that order.
        Intent intent = VideoCropActivity.createIntent(Robolectric.buildActivity(Activity.class).get(),
                video.getPath(), out.getPath(), ratioHeight, ratioWidth);
        return Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
    }

    @Test
    public void saveCropsTheWindowOfTheCardRatio() throws Exception {
        File out = new File(dir, "crop.mp4");
        // A 9:16 window on the 240 px height gives 240 × 9 / 16 = 135 px wide, which the probe
        // reads as 134.
        VideoCropActivity activity = open(out, 9, 16);
        activity.findViewById(R.id.btnSave).performClick();
        // A progress dialog is shown while ffmpeg is working.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        VideoToolsTestSupport.runUntil(activity::isFinishing, 60000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(out.getPath(), shadowOf(activity).getResultIntent().getStringExtra("crop_screen"));
        assertEquals("134x240 8", VideoToolsTestSupport.probe(out));
    }

    @Test
    public void firstOpenWithoutACardSizeLocksTheWindowTo16By9() {
        // Clearing the saved settings makes this a first open, so a 0x0 card size falls back to
        // 16:9.
        CropSettings.instance = null;
        VideoCropActivity activity = open(new File(dir, "default.mp4"), 0, 0);
        assertEquals(16, activity.cropVideoView.aspectX);
        assertEquals(9, activity.cropVideoView.aspectY);
    }

    @Test
    public void cancelStopsFfmpegAndDeletesTheOutput() throws Exception {
        File out = new File(dir, "cancelled.mp4");
        VideoCropActivity activity = open(out, 1, 1);
        // Set after open() so only the save uses the slowed ffmpeg; at a quarter of the read rate
        // the 8-second crop is still running when cancel is tapped.
        System.setProperty("ffmpeg.path", VideoToolsTestSupport.realTimeFfmpeg(dir).getPath());
        activity.findViewById(R.id.btnSave).performClick();
        // The output file appears once ffmpeg has started writing, which shows the run is under
        // way.
        VideoToolsTestSupport.runUntil(out::exists, 30000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VideoToolsTestSupport.runUntil(() -> !dialog.isShowing(), 10000);
        // Waits for the cancelled run to end and its callbacks to be delivered before checking
        // that the file was removed.
        VideoToolsTestSupport.waitForFfmpeg();
        assertFalse(out.exists());
        assertFalse(activity.isFinishing());
        // After a cancel the screen is neither finishing nor marked paused.
        assertFalse(activity.paused);
    }
}
