/*
 * Drives the video trimmer screen under Robolectric against one generated 8 s, 320x240 clip,
 * checking the thumbnails, the range bar limits, saving, cancelling and the crop prompt. The class
 * setup starts the test server and makes the clip once. Each test then gets a fresh player with
 * the clip registered as 8000 ms long, and teardown clears the ffmpeg path override and releases
 * the player. A test opens the activity through open, which blocks until the frame strip holds ten
 * items and the progress is hidden. It moves the range with drag, and saveAndWait clicks save,
 * waits for the activity to finish and reads the returned path.
 */
package com.ui.videotrim.features.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.ui.videcrop.VideoToolsTestSupport;
import com.ui.videotrim.widget.VideoTrimmerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiEndpoints;
import unnamed.RangeSeekBar;
import unnamed.SlideShowUtility;
import unnamed.TrimConstants;

/** The trimmer with its view, opened with the extras the editor builds. */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {
    /**
     * Temp folder shared by every test; the 70 s clip of the range test is written here too.
     */
    static File dir;
    /**
     * The 8 s clip; setUp registers it at 8000 ms, so every drag below uses 8000 as the span.
     */
    static File video;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = Files.createTempDirectory("trim").toFile();
        video = VideoToolsTestSupport.makeVideo(dir, "in.mp4", 8, 320, 240);
    }

    @Before
    public void setUp() {
        VideoToolsTestSupport.freshPlayer();
        VideoToolsTestSupport.register(video, 8000, 320, 240);
    }

    @After
    public void tearDown() {
        // Cleared after every test so the real-time ffmpeg set by the cancel test does not carry
        // over into later tests.
        System.clearProperty("ffmpeg.path");
        VideoToolsTestSupport.releasePlayer();
    }

    /** As openTrimmerBackground opens it; background false as handleVideoSelection does. */
    private VideoTrimmerActivity open(File source, boolean background) throws Exception {
        return open(source, background, new Intent());
    }

    /** With the card's ratio extras (image_ratio_width / image_ratio_height) in extras. */
    private VideoTrimmerActivity open(File source, boolean background, Intent extras) throws Exception {
        // The ratio extras are put first, so the fixed selected_video and bg_video extras put
        // after them replace any extras with the same keys; bg_video is always false here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtras(extras).putExtra("selected_video", source.getPath()).putExtra("bg_video", false);
        if (background) {
            // Only added when true, so the false case carries no Background_video extra at all.
            intent.putExtra("Background_video", true);
        }
        VideoTrimmerActivity activity = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        VideoTrimmerView view = activity.binding.trimmerView;
        // Ten thumbnails with the progress hidden is the sign that frame loading has ended; each
        // open may wait up to 60 s.
        VideoToolsTestSupport.runUntil(() -> view.frameAdapter.getItemCount() == 10 && !view.isProgressShown, 60000);
        return activity;
    }

    /** Drags the thumb nearest to value from to value to, as a finger on the range bar. */
    private static void drag(RangeSeekBar bar, long span, long from, long to) {
        // Value v sits at sideMargin + v * usable / span, so drag(bar, 8000, 8000, 1000) presses
        // at the right end of the usable width and releases one eighth of the way in, half a pixel
        // further right.
        float usable = bar.getWidth() - 2f * TrimConstants.sideMargin;
        float fromX = TrimConstants.sideMargin + from * usable / span;
        float toX = TrimConstants.sideMargin + to * usable / span + 0.5f;
        long t = SystemClock.uptimeMillis();
        // Only a down at fromX and an up at toX are sent, with the same time stamp and a y of 10,
        // and no move events in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    private static String saveAndWait(VideoTrimmerActivity activity) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        // Finishing the activity marks the end of the save; the wait lasts at most 60 s.
        VideoToolsTestSupport.runUntil(activity::isFinishing, 60000);
        return shadowOf(activity).getResultIntent().getStringExtra("selected_trim_video");
    }

    @Test
    public void thumbnailsLoadInOrder() throws Exception {
        VideoTrimmerView view = open(video, true).binding.trimmerView;
        File frames = new File(RuntimeEnvironment.getApplication().getCacheDir(), ApiEndpoints.TEMP_FRAMES_DIR);
        for (int i = 0; i < 10; i++) {
            // Frame files are numbered from 1 (output1.bmp to output10.bmp) while the adapter
            // counts from 0, hence i + 1.
            Bitmap expected = BitmapFactory.decodeFile(new File(frames, "output" + (i + 1) + ".bmp").getPath());
            assertTrue("frame " + i, expected.sameAs((Bitmap) view.frameAdapter.frames.get(i)));
        }
    }

    @Test
    public void rangeKeepsFiveSecondsAndStartsWithinTheFirstMinute() throws Exception {
        VideoTrimmerView view = open(video, true).binding.trimmerView;
        // The end thumb dragged from 8000 to 1000 stops at 5000, since the range keeps at least 5
        // s from the start at 0.
        drag(view.rangeSeekBar, 8000, 8000, 1000);
        assertEquals(0, view.startTime);
        assertEquals(5000, view.endTime);
        // The start thumb dragged to 4000 stays at 0: with the end at 5000, any later start would
        // leave less than 5 s.
        drag(view.rangeSeekBar, 8000, 0, 4000);
        assertEquals(0, view.startTime);

        File longVideo = VideoToolsTestSupport.makeVideo(dir, "long.mp4", 70, 64, 48);
        VideoToolsTestSupport.register(longVideo, 70000, 64, 48);
        VideoTrimmerView longView = open(longVideo, true).binding.trimmerView;
        // For a 70 s clip the end starts at 60000, both in the view and on the bar.
        assertEquals(60000, longView.endTime);
        assertEquals(60000, longView.rangeSeekBar.getSelectedMaxValue());
    }

    @Test
    public void saveReturnsTheSourceOnlyForTheWholeVideo() throws Exception {
        VideoTrimmerActivity activity = open(video, true);
        // The latest dialog is noted before saving; saving the whole range must open no new
        // dialog, so it is still the latest afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        // With the range untouched, 0 to 8000, the result is the source path itself.
        assertEquals(video.getPath(), saveAndWait(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertSame(before, ShadowDialog.getLatestDialog());

        // The shortest range, 0-5 s, is cut.
        activity = open(video, true);
        // The end dragged to 4000 stops at 5000, so the cut file probes as 5 s long.
        drag(activity.binding.trimmerView.rangeSeekBar, 8000, 8000, 4000);
        assertEquals("320x240 5", VideoToolsTestSupport.probe(new File(saveAndWait(activity))));
    }

    @Test
    public void saveTrimsTheRangeIntoTheSavedFolder() throws Exception {
        VideoTrimmerActivity activity = open(video, true);
        VideoTrimmerView view = activity.binding.trimmerView;
        // Start to 1000 and end to 7000 make a 6 s range, which the probe below checks.
        drag(view.rangeSeekBar, 8000, 0, 1000);
        drag(view.rangeSeekBar, 8000, 8000, 7000);
        activity.findViewById(R.id.btnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog is already up right after the click, before the trim ends.
        assertEquals("Trimming video...", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        VideoToolsTestSupport.runUntil(activity::isFinishing, 60000);
        File out = new File(shadowOf(activity).getResultIntent().getStringExtra("selected_trim_video"));
        assertEquals(new File(SlideShowUtility.getSavedDir(activity)), out.getParentFile());
        assertEquals("320x240 6", VideoToolsTestSupport.probe(out));
        // The progress dialog is dismissed by the time the activity finishes.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelStopsTheTrimAndDeletesTheFile() throws Exception {
        VideoTrimmerActivity activity = open(video, true);
        drag(activity.binding.trimmerView.rangeSeekBar, 8000, 8000, 7000);
        // Points the trim at a real-time ffmpeg, so it is still running when cancel is pressed.
        System.setProperty("ffmpeg.path", VideoToolsTestSupport.realTimeFfmpeg(dir).getPath());
        activity.findViewById(R.id.btnSave).performClick();
        File folder = new File(SlideShowUtility.getSavedDir(activity));
        // An output file in the saved folder shows that the trim has started, so cancelling now
        // interrupts it.
        VideoToolsTestSupport.runUntil(() -> folder.list().length > 0, 30000);
        AlertDialog dialog = VideoTrimmerActivity.progressDialog;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VideoToolsTestSupport.runUntil(() -> !dialog.isShowing(), 10000);
        // Waits for the ffmpeg run to end before the folder is checked, so a late write cannot
        // bring the file back.
        VideoToolsTestSupport.waitForFfmpeg();
        assertEquals(0, folder.list().length);
        // Cancelling leaves the activity open; the message shows any result code that was set.
        assertFalse("result " + shadowOf(activity).getResultCode(), activity.isFinishing());
    }

    @Test
    public void aVideoOfAnotherRatioAsksToCrop() throws Exception {
        // Opened with background false, so save checks the clip's ratio first.
        VideoTrimmerActivity activity = open(video, false);
        activity.findViewById(R.id.btnSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Crop Video?", shadowOf(dialog).getTitle().toString());
        // Accepting the prompt finishes with RESULT_OK and the source path, not a trimmed file.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoToolsTestSupport.runUntil(activity::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(video.getPath(), shadowOf(activity).getResultIntent().getStringExtra("selected_trim_video"));

        // A 4:3 video for a 4:5 card shares only the width term: it is still another ratio.
        activity = open(video, false, new Intent().putExtra("image_ratio_width", 4f).putExtra("image_ratio_height", 5f));
        activity.findViewById(R.id.btnSave).performClick();
        // With the 4:5 extras, save stops at the prompt: the activity stays open and the dialog
        // keeps showing.
        assertFalse(activity.isFinishing());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Crop Video?", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
    }
}
