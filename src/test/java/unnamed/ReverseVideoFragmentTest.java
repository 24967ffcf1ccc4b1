/*
 * Robolectric tests of the reverse-video screen hosted by BaseFragmentActivity, with real ffmpeg
 * doing the work. A fading 8-second 320x240 clip with a swelling sine tone is made once per class.
 * Each test registers that clip with a fresh shared player and releases the player afterwards.
 * open builds the activity with the extras the screen reads and returns its fragment. save clicks
 * Save and steps the main looper until the activity finishes, then checks the progress text, the
 * result intent and the output file. The tests cover the default and dialog-chosen reverse modes,
 * the play-time ticker, removing music, and pause and resume.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.ui.activity.BaseFragmentActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reverse screen in BaseFragmentActivity as the editor's handleVideoSelection opens it. The
 * video brightens and its sound swells over 8 s, so a reversed output starts bright and, with its
 * sound reversed too, loud.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseVideoFragmentTest {
    static File dir;
    static File video;
    ActivityController<BaseFragmentActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = Files.createTempDirectory("reverse").toFile();
        video = new File(dir, "in.mp4");
        // Both fades last the full 8 s, so brightness and volume rise the whole way through;
        // -shortest ends the file with the shorter input.
        VideoToolsTestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=8:size=320x240:rate=10,fade=in:d=8", "-f", "lavfi", "-i",
                "sine=duration=8,afade=in:d=8", "-shortest", "-pix_fmt", "yuv420p", video.getPath());
    }

    @Before
    public void setUp() {
        VideoToolsTestSupport.freshPlayer();
        // Registers the clip as 8000 ms and 320x240 with the support class, which are the values
        // the end-time and probe checks later expect.
        VideoToolsTestSupport.register(video, 8000, 320, 240);
    }

    @After
    public void tearDown() {
        VideoToolsTestSupport.releasePlayer();
    }

    /**
     * Not made visible: visible() idles the main looper fully, which never ends while the
     * play-time ticker posts itself again at once; the tests run its tasks one by one instead.
     */
    private ReverseVideoFragment open() {
        Bundle args = new Bundle();
        args.putInt("video_opt", 1);
        args.putString("img_path", video.getPath());
        args.putFloat("image_ratio_width", 1080f);
        args.putFloat("image_ratio_height", 1920f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 10).putExtra("bundle", args)
                .putExtra("reverse_screen", true).putExtra("Background_video", false);
        controller = Robolectric.buildActivity(BaseFragmentActivity.class, intent).create().start().postCreate(null).resume();
        BaseFragmentActivity activity = controller.get();
        // The cast needs the reverse fragment to be the one in the host container; any other
        // fragment there throws ClassCastException.
        return (ReverseVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
    }

    /** Saves and waits for the result; returns the reversed file after checking the progress shown. */
    private static File save(ReverseVideoFragment fragment) throws Exception {
        Activity activity = fragment.requireActivity();
        fragment.requireView().findViewById(R.id.btnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView progress = dialog.findViewById(R.id.txtProgress);
        // A one-element array lets the lambda below record the highest percentage seen, because a
        // lambda can only capture effectively final locals.
        int[] seen = {0};
        VideoToolsTestSupport.runUntil(() -> {
            String text = progress.getText().toString();
            // Only text ending in % is parsed, so any other label in the progress view is skipped
            // instead of failing parseInt.
            if (text.endsWith("%")) {
                seen[0] = Math.max(seen[0], Integer.parseInt(text.replace("%", "")));
            }
            // The screen finishing its activity marks the end of the reverse job, and runUntil
            // gives up after 90 s.
            return activity.isFinishing();
        }, 90000);
        // Reaching at least 50% shows the progress text was updated while the job was running.
        assertTrue("progress " + seen[0], seen[0] >= 50);
        assertTrue(!dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The output path comes back under the same "reverse_screen" key that the request set as a
        // boolean.
        File out = new File(shadowOf(activity).getResultIntent().getStringExtra("reverse_screen"));
        assertTrue(out.getName(), out.getName().matches("reverse_video.+\\.mp4"));
        // The probe reports size and duration, so "320x240 8" means reversing kept both.
        assertEquals("320x240 8", VideoToolsTestSupport.probe(out));
        // The input brightens over time, so a first frame with average luma above 60 shows the
        // frames were put in reverse order.
        assertTrue(VideoToolsTestSupport.firstFrame(out, "YAVG") > 60);
        return out;
    }

    @Test
    public void saveWithoutATapUsesTheShownModeAndKeepsTheSound() throws Exception {
        ReverseVideoFragment fragment = open();
        assertTrue(((RadioButton) fragment.requireView().findViewById(R.id.withaudio_reverse)).isChecked());
        File out = save(fragment);
        // Below -35 dB in the first second means the sound kept its original order, rising from
        // silence, while only the video was reversed.
        assertTrue(VideoToolsTestSupport.firstSecondVolume(out) < -35);
    }

    @Test
    public void optionDialogPicksTheVideoAndSoundReverse() throws Exception {
        ReverseVideoFragment fragment = open();
        fragment.performAction();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select option", shadowOf(dialog).getTitle().toString());
        // Choosing item 1 sets reverseMode to 1, the mode that reverses the sound as well.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(1, fragment.reverseMode);
        File out = save(fragment);
        // Above -30 dB in the first second means the swelling tone was reversed and now starts at
        // its loudest.
        assertTrue(VideoToolsTestSupport.firstSecondVolume(out) > -30);
    }

    @Test
    public void tickerShowsThePlayTimeAndBackCloses() throws Exception {
        ReverseVideoFragment fragment = open();
        View view = fragment.requireView();
        // Seeks the shared player directly; the screen's ticker is expected to pick up the new
        // position on its next run.
        AudioManager.getInstance().player.seekTo(3000);
        TextView time = view.findViewById(R.id.tvTime);
        // runUntil runs the looper one task at a time, so the ticker that keeps posting itself
        // cannot stall the test the way a full idle would.
        VideoToolsTestSupport.runUntil(() -> "00:03".equals(time.getText().toString()), 10000);
        // The seek bar counts whole seconds, so a position of 3000 ms shows as progress 3.
        assertEquals(3, fragment.sbPlayTime.getProgress());
        assertEquals("00:08", ((TextView) view.findViewById(R.id.tvEndTime)).getText().toString());
        view.findViewById(R.id.btnBack).performClick();
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @Test
    public void removeMusicDialogGivesTheVideoItsSound() throws Exception {
        ReverseVideoFragment fragment = open();
        View view = fragment.requireView();
        File music = new File(dir, "music.m4a");
        VideoToolsTestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=4", music.getPath());
        // Delivers the trimmer's result straight to the fragment with request code 111, as if a
        // 4-second audio file had been trimmed.
        fragment.onActivityResult(111, ReverseVideoFragment.RESULT_CODE_TRIMMER_AUDIO,
                new Intent().putExtra("TRIM_FILE_PATH", music.getPath()).putExtra("TRIM_FILE_DURATION", 4));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layMusicView).getVisibility());
        assertEquals("00:04", ((TextView) view.findViewById(R.id.valueMusicDuration)).getText().toString());
        // The player is muted here so the final check can show that removing the music brings the
        // video's own volume back to 1.
        AudioManager.getInstance().player.setVolume(0f);

        view.findViewById(R.id.btnRemove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing the music ends by closing the dialog, so the test waits for that before
        // checking the views.
        VideoToolsTestSupport.runUntil(() -> !dialog.isShowing(), 60000);
        assertEquals(View.GONE, view.findViewById(R.id.layMusicView).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyView).getVisibility());
        assertEquals(1f, AudioManager.getInstance().player.getVolume(), 0f);
    }

    @Test
    public void leavingTheScreenPausesThePreviewAndComingBackPlaysItAgain() {
        open();
        // playWhenReady follows the activity lifecycle: pausing the controller clears it and
        // resuming sets it again.
        assertTrue(AudioManager.getInstance().player.getPlayWhenReady());
        controller.pause();
        assertFalse(AudioManager.getInstance().player.getPlayWhenReady());
        controller.resume();
        assertTrue(AudioManager.getInstance().player.getPlayWhenReady());
    }
}
