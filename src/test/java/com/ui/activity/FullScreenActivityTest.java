/*
 * Opens the full-screen preview through Robolectric and checks which view shows each kind of
 * media. A GIF and a still image go to gifView, and an MP4 goes to playerView bound to the shared
 * AudioManager player. The media is generated once per class by running the ffmpeg command-line
 * tool into a temporary directory, so ffmpeg must be on the PATH. Image checks poll until Glide
 * has set a drawable, because its result arrives later on the main looper. Further tests cover
 * orientation locking, the banner ad for paying and non-paying users, and the close button.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.admaker.videoeditor.TestServer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdView;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.AudioManager;

/** The full-screen preview as the share screen opens it: img_path, orientation and the ratio. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    /**
     * Temporary directory holding the generated clips, filled once in startServer before any test
     * opens it and shared by all tests.
     */
    private static File media;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        media = Files.createTempDirectory("fullscreen").toFile();
        // Each call uses the lavfi testsrc pattern, and its last argument is a bare file name that
        // ffmpeg() moves under media; this clip is 2 s of 320x240 at 10 fps.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=10", "-pix_fmt", "yuv420p", "clip.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=5", "anim.gif");
        // A single 64x48 frame, whose 4:3 shape imageLoadsThroughGlide checks against the decoded
        // drawable.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1", "still.png");
    }

    /**
     * Prefixes "ffmpeg -v error -y", which keeps the output quiet and overwrites existing files,
     * then fails class set-up if the process exits with anything but 0.
     */
    static void ffmpeg(String... args) throws Exception {
        // Four extra slots hold the fixed prefix, so 5 arguments give a 9-element command.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        command[3] = "-y";
        System.arraycopy(args, 0, command, 4, args.length);
        // Replaces the copied last argument with its path under media, e.g. "still.png" becomes
        // media/still.png; args must be non-empty and end with the output name.
        command[command.length - 1] = new File(media, args[args.length - 1]).getPath();
        // inheritIO sends ffmpeg's errors to the test log, and waitFor blocks until the process
        // ends.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /**
     * setup() drives the activity to resumed; orientation 1 locks portrait and 0 locks landscape,
     * as orientationIsLocked... asserts.
     */
    private static FullScreenActivity open(String name, int orientation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class);
        intent.putExtra("img_path", new File(media, name).getPath());
        intent.putExtra("orientation", orientation);
        intent.putExtra("image_ratio_width", 1080f);
        intent.putExtra("image_ratio_height", 1920f);
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    @Test
    public void gifShowsInTheGifView() throws Exception {
        FullScreenActivity activity = open("anim.gif", 1);
        assertEquals(View.VISIBLE, activity.gifView.getVisibility());
        assertEquals(View.GONE, activity.playerView.getVisibility());
        assertNotNull(awaitDrawable(activity));
    }

    @Test
    public void mp4PlaysLoopedInTheSharedPlayer() {
        FullScreenActivity activity = open("clip.mp4", 1);
        // The player is read from the AudioManager singleton, so assertSame proves that the
        // activity attaches that shared instance rather than its own.
        ExoPlayer player = AudioManager.getInstance().player;
        assertNotNull(player);
        assertSame(player, activity.playerView.getPlayer());
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.playerView.getVisibility());
        assertEquals(View.GONE, activity.gifView.getVisibility());
    }

    @Test
    public void imageLoadsThroughGlide() throws Exception {
        FullScreenActivity activity = open("still.png", 1);
        assertEquals(View.GONE, activity.playerView.getVisibility());
        Drawable drawable = awaitDrawable(activity);
        // 64/48 is about 1.333; the 0.02 tolerance absorbs rounding when Glide scales the
        // intrinsic size.
        assertEquals(64f / 48f, (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight(), 0.02f);
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    private static Drawable awaitDrawable(FullScreenActivity activity) throws InterruptedException {
        // Polls until Glide's delivered drawable is set, since it isn't there right after setup().
        VideoToolsTestSupport.waitFor(() -> activity.gifView.getDrawable() != null);
        return activity.gifView.getDrawable();
    }

    @Test
    public void orientationIsLockedAndTheBannerIsAskedForOnlyInPortrait() {
        FullScreenActivity portrait = open("still.png", 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        ViewGroup banner = (ViewGroup) portrait.bannerAdContainer;
        // The AdView may sit at any depth inside the container, hence the recursive search.
        assertTrue(findAdView(banner) instanceof AdView);

        FullScreenActivity landscape = open("still.png", 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        // In landscape no banner view is added at all, not merely hidden.
        assertEquals(0, landscape.bannerAdContainer.getChildCount());
    }

    @Test
    public void adFreeUserSeesNoBanner() {
        AppPreferences.getInstance().setPurchased(true);
        FullScreenActivity activity = open("still.png", 1);
        assertEquals(View.GONE, activity.bannerAdContainer.getVisibility());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        FullScreenActivity activity = open("still.png", 1);
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search returning the first AdView or null; the AdView check comes first, so an
     * AdView is returned even though it is itself a ViewGroup.
     */
    private static View findAdView(View view) {
        if (view instanceof AdView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAdView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
