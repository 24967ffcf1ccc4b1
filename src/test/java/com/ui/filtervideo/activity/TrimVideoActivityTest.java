/*
 * Drives the filter screen as the editor opens it with videoPath, using a real eight-second
 * 320x240 clip made once per class. Before each test a fresh player is set up and the clip's
 * length and size are registered with the media shadows, and after each test the player is
 * released. One test picks the grayscale chip, saves, and checks the exported file's size, length
 * and colour. The other taps play before loading to check playback starts once the video is ready.
 */
package com.ui.filtervideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.ui.videcrop.VideoToolsTestSupport;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.FilterManager;
import unnamed.FilterType;

/** The filter screen as the editor's openTrimEditor opens it (videoPath, request 7). */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {
    /**
     * Shared by every test in the class and written only in startServer.
     */
    static File dir;
    static File video;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = Files.createTempDirectory("filter").toFile();
        video = VideoToolsTestSupport.makeVideo(dir, "in.mp4", 8, 320, 240);
    }

    @Before
    public void setUp() {
        // Registered before each test: 8000 ms and 320x240 for the probe, and for the shadow
        // MediaPlayer a duration of 8000 with no preparation delay.
        VideoToolsTestSupport.freshPlayer();
        VideoToolsTestSupport.register(video, 8000, 320, 240);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    @After
    public void tearDown() {
        // Releases the player after each test so the next test's freshPlayer starts from nothing.
        VideoToolsTestSupport.releasePlayer();
    }

    @Test
    public void saveExportsWithTheChosenChipsFilter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class).putExtra("videoPath", video.getPath());
        TrimVideoActivity activity = Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().get();
        // Waits up to 60 seconds for the player to exist and be playing. Only then do duration and
        // the chip list hold their loaded values.
        VideoToolsTestSupport.runUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 60000);
        assertEquals(8000, activity.duration);
        // Fourteen filter chips; the one at index 12 is labelled grayscale, and clicking it sets
        // the shared FilterManager's current filter.
        assertEquals(14, activity.mLlEffectContainer.getChildCount());
        assertEquals(activity.getString(R.string.filter_grayscale),
                ((TextView) activity.mLlEffectContainer.getChildAt(12).findViewById(R.id.tv)).getText().toString());
        activity.findViewById(R.id.filter_PlayPause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.findViewById(R.id.filter_PlayPause).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.mLlEffectContainer.getChildAt(12).performClick();
        assertEquals(FilterType.GRAYSCALE, FilterManager.getInstance().currentFilter);
        // Save pauses playback and shows a progress dialog while exporting. The dialog is gone
        // once the activity finishes with RESULT_OK.
        activity.findViewById(R.id.btnfilter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.mediaPlayer.isPlaying());
        VideoToolsTestSupport.runUntil(activity::isFinishing, 60000);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra filter_screen names an mp4 starting with filter_video.
        File out = new File(shadowOf(activity).getResultIntent().getStringExtra("filter_screen"));
        assertTrue(out.getName(), out.getName().matches("filter_video.+\\.mp4"));
        // The export keeps the size and length: 320x240 and 8 seconds.
        assertEquals("320x240 8", VideoToolsTestSupport.probe(out));
        // An average saturation of zero within 0.5 on the first frame means the grayscale filter
        // was applied.
        assertEquals(0, VideoToolsTestSupport.firstFrame(out, "SATAVG"), 0.5);
    }

    @Test
    public void playTapBeforeTheVideoHasLoadedLeavesTheScreenPlayingOnceLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class).putExtra("videoPath", video.getPath());
        // Only create() runs, so the screen is not resumed and the video is not loaded when play
        // is tapped. The wait then checks that playback still starts once loading completes.
        TrimVideoActivity activity = Robolectric.buildActivity(TrimVideoActivity.class, intent).create().get();
        activity.findViewById(R.id.filter_PlayPause).performClick();
        VideoToolsTestSupport.runUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 60000);
    }
}
