/*
 * Drives the background preview screen through Robolectric against a local test server and
 * ffmpeg-made media, as the catalog opens it for a video and as the sticker picker opens it for an
 * image. Each test builds the launch intent with catalogVideo or by hand, starts the activity,
 * waits on the main looper while the download and player work elsewhere, then clicks the views and
 * checks the result, the started intents and the shared player. downloaded pre-places a clip in
 * bg_video so that the tests that skip the download start with a playable file. Unlocks and
 * purchase flags persist in AppPreferences across activities within a test.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ui.videcrop.VideoCropActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.AppPreferences;
import unnamed.AudioManager;
import unnamed.DesignJson;

/**
 * The background preview as the background catalog opens it for a video (its extras), and as the
 * sticker picker opens it for an image.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Made once for the whole class in startServer and only read afterwards: a two-second 320x240
     * clip and a one-frame 64x48 image.
     */
    private static File clip;
    private static File still;

    /**
     * Runs once before any test, so every test can rely on the server being up and both media
     * files existing.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        File media = Files.createTempDirectory("preview").toFile();
        clip = new File(media, "clip.mp4");
        still = new File(media, "still.png");
        // The clip is 320x240, a 4:3 ratio. The crop tests compare the requested ratio against
        // this size.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=10", "-pix_fmt", "yuv420p", clip.getPath());
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1", still.getPath());
    }

    /**
     * Prefixes ffmpeg, -v error and -y to the arguments. With six arguments the command becomes
     * ten entries. -y overwrites an existing output and -v error keeps the log to errors only, and
     * inheritIO sends that log to the test output. A nonzero exit fails the setup, so ffmpeg must
     * be on the PATH.
     */
    private static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        System.arraycopy(new String[]{"ffmpeg", "-v", "error", "-y"}, 0, command, 0, 4);
        System.arraycopy(args, 0, command, 4, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String serverUrl(String path) {
        return "http://127.0.0.1:" + TestServer.port() + "/bucket/" + path;
    }

    /** The extras of BackgroundCatalogPage.onImageClick for a video item. */
    private static Intent catalogVideo(String name, boolean free, float ratioWidth, float ratioHeight) {
        Intent intent = new Intent(app(), PreviewActivity.class);
        intent.putExtra("img_path", serverUrl("videos/" + name));
        // The thumbnail is the same name with .jpg, so "bg_dl.mp4" maps to images/bg_dl.jpg.
        intent.putExtra("img_path_thumbnail", serverUrl("images/" + name.replace(".mp4", ".jpg")));
        intent.putExtra("orientation", 1);
        intent.putExtra("is_from_sticker", 0);
        intent.putExtra("selected_create_your_own", false);
        intent.putExtra("sample_width", 0f);
        intent.putExtra("sample_height", 0f);
        // A 0 by 0 ratio is what most tests pass. 1080x1920 differs from the clip's 4:3 and so
        // makes select ask to crop, while 1440x1080 matches 320x240 and does not.
        intent.putExtra("image_ratio_width", ratioWidth);
        intent.putExtra("image_ratio_height", ratioHeight);
        // The unlock tests refer to this id "77"; the pro case overrides it with "78" so that the
        // earlier unlock cannot be what lets it through.
        intent.putExtra("video_id", "77");
        intent.putExtra("cat_id", 5);
        intent.putExtra("is_free", free);
        intent.putExtra("bg_video", true);
        return intent;
    }

    /**
     * The folder the tests expect the activity to download into and to look in before downloading.
     */
    private static File bgVideo(String name) {
        return new File(app().getFilesDir(), "bg_video/" + name);
    }

    /** Puts the clip where the download would go, with its size known to the media probe. */
    private static File downloaded(String name) throws Exception {
        // Files.copy with no options fails when the target exists, so each test passes a name of
        // its own.
        File file = bgVideo(name);
        file.getParentFile().mkdirs();
        Files.copy(clip.toPath(), file.toPath());
        // The shadow retriever reports only the metadata registered for a path. Without these
        // three keys the activity would see no width, height or duration for the copy.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return file;
    }

    /**
     * setup() takes the activity through create, start, resume and making it visible, so the views
     * are laid out before the test touches them.
     */
    private static PreviewActivity start(Intent intent) {
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /** Runs the main looper, moving the clock on, until the condition holds (the player and the
     * download work on their own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        VideoToolsTestSupport.waitFor(condition);
    }

    /**
     * The progress bar turns GONE once loading ends, so the returned activity has its video ready
     * to select.
     */
    private static PreviewActivity startReady(Intent intent) throws InterruptedException {
        PreviewActivity activity = start(intent);
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void stickerImageShowsThroughGlideAndSelectHandsItBack() throws Exception {
        Intent intent = new Intent(app(), PreviewActivity.class);
        // A local file path with is_from_sticker 1 takes the image branch: no download, and the
        // video layout stays hidden.
        intent.putExtra("img_path", still.getPath());
        intent.putExtra("orientation", 1);
        intent.putExtra("is_from_sticker", 1);
        intent.putExtra("is_free", true);
        PreviewActivity activity = start(intent);
        assertEquals(View.GONE, activity.videoLayout.getVisibility());
        await(() -> activity.previewImage.getDrawable() != null);

        // Select hands the picked image straight back: RESULT_OK with the same img_path and
        // orientation, and the activity finishes.
        activity.selectButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(still.getPath(), shadow.getResultIntent().getStringExtra("img_path"));
        assertEquals(1, shadow.getResultIntent().getIntExtra("orientation", -1));
    }

    @Test
    public void videoDownloadsIntoBgVideoThenLoopsInTheSharedPlayer() throws Exception {
        // A name never placed in bg_video, so the activity has to fetch it from the server.
        PreviewActivity activity = start(catalogVideo("bg_dl.mp4", true, 0, 0));
        // The still shows while the download is under way (on a fast machine it may be done already).
        if (activity.videoPath == null) {
            assertEquals(View.VISIBLE, activity.previewImage.getVisibility());
        }
        // videoPath is set only after the download lands, and it is the file URI of the copy in
        // bg_video.
        await(() -> activity.videoPath != null);
        File file = bgVideo("bg_dl.mp4");
        assertTrue(file.length() > 0);
        assertEquals("file://" + file.getPath(), activity.videoPath);
        assertEquals(View.VISIBLE, activity.videoLayout.getVisibility());
        assertEquals(View.GONE, activity.previewImage.getVisibility());
        // The preview uses the player owned by the AudioManager singleton, not one of its own, and
        // sets it to repeat all.
        assertSame(AudioManager.getInstance().player, activity.playerView.getPlayer());
        assertEquals(Player.REPEAT_MODE_ALL, AudioManager.getInstance().player.getRepeatMode());
    }

    @Test
    public void videoAlreadyInBgVideoPlaysWithoutADownload() throws Exception {
        // Pre-placing the file makes the activity find it locally. videoPath is therefore set
        // during start itself, with no wait.
        File file = downloaded("bg_kept.mp4");
        long modified = file.lastModified();
        PreviewActivity activity = start(catalogVideo("bg_kept.mp4", true, 0, 0));
        assertEquals("file://" + file.getPath(), activity.videoPath);
        assertNotNull(AudioManager.getInstance().player);
        // An unchanged modification time shows the file was not downloaded and rewritten.
        assertEquals(modified, file.lastModified());
    }

    @Test
    public void failedDownloadShowsTheErrorViewAndATapRetries() throws Exception {
        // With the content server stopped the download must fail, which shows the error view and
        // hides the progress bar.
        server.ContentServer.stop();
        PreviewActivity activity;
        try {
            activity = start(catalogVideo("bg_retry.mp4", true, 0, 0));
            await(() -> activity.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            assertNull(activity.videoPath);
        } finally {
            // Restarted in finally so that the retry below, and the tests after this one, still
            // have a server even if an assertion above fails.
            TestServer.start();
        }
        // Tapping the error view starts the download again. It now succeeds, which hides the error
        // view and fills bg_video.
        activity.errorView.performClick();
        await(() -> activity.videoPath != null);
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertTrue(bgVideo("bg_retry.mp4").length() > 0);
    }

    @Test
    public void selectGoesOnOnlyForAFreeUnlockedOrProVideo() throws Exception {
        // Not free and not yet unlocked, so the pro label shows and select opens the purchase
        // dialog instead of finishing.
        downloaded("bg_locked.mp4");
        PreviewActivity locked = startReady(catalogVideo("bg_locked.mp4", false, 0, 0));
        assertEquals(View.VISIBLE, locked.proLabel.getVisibility());
        locked.selectButton.performClick();
        assertTrue(locked.purchaseDialog.isShowing());
        assertFalse(locked.isFinishing());

        // Unlocking id 77 in preferences lets a fresh activity for the same video hide the label
        // and finish with RESULT_OK.
        AppPreferences.getInstance().unlockVideo("77");
        PreviewActivity unlocked = startReady(catalogVideo("bg_locked.mp4", false, 0, 0));
        assertEquals(View.GONE, unlocked.proLabel.getVisibility());
        unlocked.selectButton.performClick();
        assertTrue(unlocked.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlocked).getResultCode());

        // With the purchase flag set, a video id that was never unlocked (78) also goes straight
        // through.
        AppPreferences.getInstance().setPurchased(true);
        Intent other = catalogVideo("bg_locked.mp4", false, 0, 0).putExtra("video_id", "78");
        PreviewActivity pro = startReady(other);
        pro.selectButton.performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void otherRatioAsksToCropYesOpensTheCropScreenAndItsFileGoesBack() throws Exception {
        File file = downloaded("bg_crop.mp4");
        // The 1080x1920 ratio differs from the clip's 320x240, so select asks "Crop Video?"
        // instead of finishing.
        PreviewActivity activity = startReady(catalogVideo("bg_crop.mp4", true, 1080, 1920));
        activity.selectButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Crop Video?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click work is posted, so the looper is idled before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is started for result with request code 200. The result below is fed
        // back under that intent.
        assertEquals(200, crop.requestCode);

        File cropped = new File(app().getFilesDir(), "bg_video_crop/cropped.mp4");
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_screen", cropped.getPath()));
        assertTrue(activity.isFinishing());
        assertEquals("file://" + cropped.getPath(), shadowOf(activity).getResultIntent().getStringExtra("img_path"));
        assertTrue(file.exists());
    }

    @Test
    public void noToCropGoesOnWithTheVideoAndTheSameRatioDoesNotAsk() throws Exception {
        File file = downloaded("bg_nocrop.mp4");
        PreviewActivity asked = startReady(catalogVideo("bg_nocrop.mp4", true, 1080, 1920));
        asked.selectButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the crop finishes with the downloaded video itself as img_path.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.isFinishing());
        assertEquals("file://" + file.getPath(), shadowOf(asked).getResultIntent().getStringExtra("img_path"));

        // 1440x1080 is 4:3, the same ratio as 320x240. Select finishes at once with no dialog and
        // no started activity.
        PreviewActivity same = startReady(catalogVideo("bg_nocrop.mp4", true, 1440, 1080));
        same.selectButton.performClick();
        assertTrue(same.isFinishing());
        assertNull(shadowOf(same).getNextStartedActivity());
    }

    @Test
    public void createYourOwnSavesANewDesignAndOpensTheEditorWith3112() throws Exception {
        File file = downloaded("bg_own.mp4");
        Intent intent = catalogVideo("bg_own.mp4", true, 0, 0);
        // Dropping is_from_sticker and setting selected_create_your_own takes the path that builds
        // a design instead of returning a background.
        intent.removeExtra("is_from_sticker");
        intent.putExtra("selected_create_your_own", true);
        // A 1440x1080 sample is wider than tall, and the editor bundle below carries orientation 0
        // for it.
        intent.putExtra("sample_width", 1440f);
        intent.putExtra("sample_height", 1080f);
        PreviewActivity activity = startReady(intent);
        activity.selectButton.performClick();
        assertTrue(activity.isFinishing());
        // This path ends with result code 3112 and starts LandScapEditorActivity itself. The
        // bundle holds a new positive re_edit_id and a DesignJson whose background is the
        // downloaded file's URI.
        assertEquals(3112, shadowOf(activity).getResultCode());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandScapEditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle bundle = editor.getBundleExtra("bundle");
        assertTrue(bundle.getInt("re_edit_id") > 0);
        assertEquals(0, bundle.getInt("orientation", -1));
        DesignJson design = (DesignJson) bundle.getSerializable("json_obj");
        assertEquals("file://" + file.getPath(), design.getBackgroundJson().getBackgroundImage());
        // Exactly one design is stored, the one just created for the editor.
        assertEquals(1, activity.designStore.getAllDesigns().size());
    }

    @Test
    public void lockedVideoDialogWatchesAVideoOnlineUnlocksOnlyOnARewardAndOffersPurchase() throws Exception {
        downloaded("bg_reward.mp4");
        PreviewActivity activity = startReady(catalogVideo("bg_reward.mp4", false, 0, 0));
        activity.selectButton.performClick();
        // Snackbars shown from the dialog attach to the dialog's window, so its root view is kept
        // for finding the snackbar text.
        View dialog = activity.purchaseDialog.findViewById(R.id.btnWatchVideo).getRootView();

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the watch-video button report that it cannot connect, and
        // the video stays locked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btnWatchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = dialog.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.err_no_unable_to_connect), message.getText().toString());
        assertFalse(PreviewActivity.isVideoUnlocked("77"));

        // Closing the ad without a prior reward leaves the video locked.
        activity.onRewardedAdClosed();
        assertFalse(PreviewActivity.isVideoUnlocked("77"));
        // A minimal RewardItem. The reward callback receives it, and only the close that follows a
        // reward unlocks id 77 and finishes with RESULT_OK.
        activity.onUserEarnedReward(new RewardItem() {
            public String getType() {
                return "reward";
            }

            public int getAmount() {
                return 1;
            }
        });
        activity.onRewardedAdClosed();
        assertTrue(PreviewActivity.isVideoUnlocked("77"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void lockedVideoDialogPurchaseOpensGoProAndCloseDismisses() throws Exception {
        downloaded("bg_buy.mp4");
        PreviewActivity activity = startReady(catalogVideo("bg_buy.mp4", false, 0, 0));
        activity.selectButton.performClick();
        // Close dismisses the dialog and nothing else, so select can open it again.
        activity.purchaseDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(activity.purchaseDialog.isShowing());

        activity.selectButton.performClick();
        // Purchase dismisses the dialog and starts BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP
        // 4, while the preview stays open.
        activity.purchaseDialog.findViewById(R.id.btnPurchase).performClick();
        assertFalse(activity.purchaseDialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertFalse(activity.isFinishing());
    }
}
