/*
 * Drives EditActivity through each path from a template's preview to the editor. These paths are
 * free, locked, purchased, offline and saved designs; fetching the design, fonts and assets into a
 * cache folder per design; the photo and video pickers; sharing; reward and purchase unlocks; and
 * retry after a failed fetch. Intents are built the way the list screens build them, and
 * activities are created with Robolectric setup. Async work is awaited with waitFor, which
 * advances the paused main looper while the server answers on other threads. Shared singletons
 * such as AppPreferences and SessionManager carry state from step to step, and some tests set them
 * directly.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.ui.obgallarylib.model.Photo;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DesignJson;
import unnamed.FeaturedFragment;
import unnamed.FontManager;
import unnamed.SessionManager;
import unnamed.VideoEditorFragment;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void forgetFontList() {
        // The free-template test depends on an empty session font list to see a font fetched into
        // the cache, so a list set by another test must not carry over.
        SessionManager.getInstance().setFontJson("");
    }

    private static String server() {
        // Base URL of the local server, ending in a slash so paths append directly; sample and
        // font URLs built from it point at the test server.
        return "http://127.0.0.1:" + TestServer.port() + "/";
    }

    /** The intent CardListFragment.openSelectedCard builds; json_obj is set for offline templates only. */
    private static Intent templateIntent(int jsonId, int isFree, float width, float height, String offlineJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        // 0 when the design is wider than tall, 1 otherwise, so a square design counts as
        // portrait. 1080x1920 gives 1, and 1920x1080 gives 0.
        intent.putExtra("orientation", width - height > 0.0f ? 0 : 1);
        // A null offlineJson means an online template: json_obj is empty and is_offline is 0, so
        // the screen must fetch the design by json_id.
        intent.putExtra("json_obj", offlineJson != null ? offlineJson : "");
        intent.putExtra("is_offline", offlineJson != null ? 1 : 0);
        intent.putExtra("json_id", jsonId);
        // For example, id 1002 gives bucket/images/design_1002_sample.jpg under the server base.
        intent.putExtra("sample_img", server() + "bucket/images/design_" + jsonId + "_sample.jpg");
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        // -1 means no saved design row exists yet; the free-template test shows the edit path
        // creating one.
        intent.putExtra("re_edit_id", -1);
        intent.putExtra("is_free", isFree);
        intent.putExtra("is_come_from_my_design", false);
        return intent;
    }

    /** The intent NEWBusinessCardMainActivity.openEditor builds for a saved design of My Designs. */
    private static Intent myDesignIntent(String designJson, String preview, int reEditId, float width, float height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("notification_id", true);
        intent.putExtra("orientation", width - height > 0.0f ? 0 : 1);
        // The saved design's full JSON goes in the intent. json_id is fixed at 1001 and
        // is_come_from_my_design is true, which the tests below link to the share row showing.
        intent.putExtra("json_obj", designJson);
        intent.putExtra("is_offline", 0);
        intent.putExtra("json_id", 1001);
        intent.putExtra("sample_img", preview);
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", reEditId);
        intent.putExtra("is_free", 0);
        intent.putExtra("is_come_from_my_design", true);
        return intent;
    }

    /**
     * Builds a minimal 1080x1920 design: a background image, the given slot objects inside
     * image_sticker_json (an empty string for none) and one text layer. For example, design(2001,
     * "bg.jpg", "") has no photo slots.
     */
    private static String design(int jsonId, String background, String imageSlots) {
        return "{\"json_id\":" + jsonId + ",\"width\":1080,\"height\":1920,\"sample_image\":\"s.jpg\","
                + "\"background_json\":{\"background_image\":\"" + background + "\"},\"image_sticker_json\":[" + imageSlots + "],"
                + "\"text_json\":[{\"id\":2,\"text\":\"Hi\",\"font_name\":\"fonts/Roboto-Regular.ttf\"}]}";
    }

    private static EditActivity start(Intent intent) {
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 60 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall time because the server answers on real threads. Each round moves
        // the looper clock 50 ms so the app's timers also fire, then sleeps 20 ms to let those
        // threads progress.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checks the condition one last time so a timeout fails with a message instead of letting
        // the test go on.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // peek leaves the intent queued; get then removes it, so the caller receives the first
        // activity started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shows(View view, String text) {
        // contentEquals also matches spanned text. A match counts only if the view and all its
        // ancestors are visible; a hidden match returns false, and the search goes on to later
        // siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs what the click posted for now, but not posts delayed into the future.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(Dialog dialog, int id) {
        // A dialog's views sit in its own window, not the activity's, so they are looked up from
        // the dialog's decor view.
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void openShowsSampleProLabelNoFillBannerAndNoShareRow() throws Exception {
        // Template 1002 with is_free 0 is locked, so the PRO label shows; an unsaved template has
        // no share row and no play icon.
        EditActivity activity = start(templateIntent(1002, 0, 1080, 1920, null));
        assertEquals(View.VISIBLE, activity.proLabel.getVisibility());
        assertEquals(View.GONE, activity.shareMenu.getVisibility());
        assertEquals(View.GONE, activity.textShareButton.getVisibility());
        assertEquals(View.GONE, activity.playVideoIcon.getVisibility());
        // The banner ends up GONE but still holds a child: an ad view was added and then hidden,
        // matching the no-fill case in the test name.
        waitFor(() -> activity.frontCardImage.getDrawable() != null && activity.bannerAdView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.bannerAdView.getChildCount() > 0);
        // For an unsaved template, tapping the preview starts nothing.
        click(activity, R.id.frontCard);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.btnClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reEditShowsShareRowAndPreviewTapOpensFullScreen() throws Exception {
        File preview = new File(RuntimeEnvironment.getApplication().getFilesDir(), "preview.mp4");
        Files.write(preview.toPath(), new byte[]{0});
        // Uses the preview file as the design's sample image and swaps the size to 1920x1080, so
        // the orientation becomes 0.
        String json = design(1001, "bg.jpg", "").replace("s.jpg", preview.getPath())
                .replace("\"width\":1080,\"height\":1920", "\"width\":1920,\"height\":1080");
        EditActivity activity = start(myDesignIntent(json, preview.getPath(), 7, 1920, 1080));
        assertEquals(View.VISIBLE, activity.shareMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.textShareButton.getVisibility());
        assertEquals(View.VISIBLE, activity.playVideoIcon.getVisibility());
        click(activity, R.id.frontCard);
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), className(full));
        assertEquals(preview.getPath(), full.getStringExtra("img_path"));
        // The full-screen intent carries the preview path, landscape orientation and the exact
        // sample width and height; a delta of 0 requires exact floats.
        assertEquals(0, full.getIntExtra("orientation", -1));
        assertEquals(1920f, full.getFloatExtra("image_ratio_width", 0), 0);
        assertEquals(1080f, full.getFloatExtra("image_ratio_height", 0), 0);
    }

    @Test
    public void editOfASavedDesignOpensTheEditorOnItsOwnRowWithoutPickers() throws Exception {
        String json = design(1001, "bg.jpg", "{\"id\":1,\"image_sticker_image\":\"slot.png\"}");
        // A saved design with one photo slot, marked free, so Edit goes straight on without a
        // dialog.
        EditActivity activity = start(myDesignIntent(json, "", 7, 1080, 1920).putExtra("is_free", 1));
        click(activity, R.id.btnEdit);
        Intent editor = waitForStart(activity);
        assertEquals(EditorActivity.class.getName(), className(editor));
        // The editor gets the same re_edit_id, 7. The query below proves no new row was written
        // for an existing design.
        assertEquals(7, editor.getBundleExtra("bundle").getInt("re_edit_id"));
        assertTrue(editor.getBundleExtra("bundle").getBoolean("is_come_from_my_design"));
        try (Cursor rows = activity.getContentResolver().query(BusinessCardContentProvider.RE_EDIT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void shareButtonsSendThePreviewThroughTheFileProvider() throws Exception {
        File preview = new File(RuntimeEnvironment.getApplication().getFilesDir(), "preview.mp4");
        // One byte is written so the preview file exists on disk.
        Files.write(preview.toPath(), new byte[]{0});
        String json = design(1001, "bg.jpg", "").replace("s.jpg", preview.getPath());
        EditActivity activity = start(myDesignIntent(json, preview.getPath(), 7, 1080, 1920));
        int[] buttons = {R.id.btnWP, R.id.btnFB, R.id.btnInsta, R.id.btnShare, R.id.btnTextShare};
        // Parallel to buttons: the first three target a fixed package. The general share and the
        // text share have no package and come wrapped in a chooser.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null, null};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // A chooser holds the real send intent in EXTRA_INTENT; unwrapping it lets the same
            // checks apply to every button.
            if (packages[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("video/mp4", sent.getType());
            // The preview goes out as a content URI under the app's FileProvider authority, not as
            // a file path; only the path's ending is checked.
            Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.admaker.videoeditor.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("preview.mp4"));
        }
        // a saved design without a preview: a message instead of a share or a full-screen view
        EditActivity noPreview = start(myDesignIntent(design(1001, "bg.jpg", "").replace("\"s.jpg\"", "\"\""), "", 7, 1080, 1920));
        click(noPreview, R.id.btnWP);
        // Each message appears in a dialog; getLatestDialog returns the one shown most recently.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share unavailable!"));
        click(noPreview, R.id.frontCard);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Preview unavailable!"));
        assertNull(shadowOf(noPreview).getNextStartedActivity());
    }

    @Test
    public void editFreeTemplateFetchesDesignFontsAndAssetsSavesRowAndOpensEditor() throws Exception {
        // The empty session token means one must be obtained before fetching; the non-empty token
        // afterwards proves it was.
        AppPreferences.getInstance().setSessionToken("");
        EditActivity activity = start(templateIntent(1001, 1, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        Intent editor = waitForStart(activity);
        assertEquals(EditorActivity.class.getName(), className(editor));
        assertFalse(AppPreferences.getInstance().getSessionToken().isEmpty());
        Bundle bundle = editor.getBundleExtra("bundle");
        // 1080x1920 gives orientation 1, portrait, and the design goes to EditorActivity.
        assertEquals(1, bundle.getInt("orientation"));
        assertEquals(1001, bundle.getInt("json_id"));
        // No video was picked for this design, so selected_video is absent.
        assertNull(bundle.getString("selected_video"));
        assertFalse(bundle.getBoolean("is_come_from_my_design"));
        DesignJson design = (DesignJson) bundle.getSerializable("json_obj");
        String folder = activity.cacheDir + File.separator + 1001 + File.separator;
        assertEquals("file://" + folder + "design_1001_bg.jpg", design.getBackgroundJson().getBackgroundImage());
        assertTrue(new File(folder, "design_1001_bg.jpg").isFile());
        assertTrue(new File(folder, "design_1001_sticker.png").isFile());
        // the font list of the session is empty: the design's font is fetched into the font cache
        assertTrue(new File(FontManager.fontCacheDir, "Chivo-Light.ttf").isFile());
        // The editor receives the id of the row just inserted, and that row's json_data holds the
        // design JSON.
        int rowId = bundle.getInt("re_edit_id");
        try (Cursor row = activity.getContentResolver().query(BusinessCardContentProvider.RE_EDIT_URI, null, "id = ?",
                new String[]{String.valueOf(rowId)}, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(row.getColumnIndexOrThrow("json_data")).contains("\"json_id\":1001"));
        }
    }

    @Test
    public void downloadedTemplateOpensInTheEditorFromItsLocalFilesWithAllLayers() throws Exception {
        EditActivity activity = start(templateIntent(1001, 1, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        // The intent the edit screen started is passed straight to EditorActivity, so the handoff
        // is checked end to end.
        EditorActivity host = Robolectric.buildActivity(EditorActivity.class, waitForStart(activity)).setup().get();
        VideoEditorFragment editor = (VideoEditorFragment) host.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        // Layers load asynchronously; design 1001 must produce one image sticker and one text
        // sticker.
        waitFor(() -> editor.stickerView.getStickerCount() == 1 && editor.textStickerView.getStickerCount() == 1);
        assertEquals("file://" + activity.cacheDir + "/1001/design_1001_bg.jpg", editor.backgroundUrl);
        assertEquals(1, editor.layerList.size());
    }

    @Test
    public void theSameTemplateOpenedTwiceFromHomeReachesTheEditorBothTimes() throws Exception {
        // Starts recording server requests so the end of the test can wait until none is pending.
        VideoToolsTestSupport.trackRequests();
        ActivityController<NEWBusinessCardMainActivity> controller = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup();
        NEWBusinessCardMainActivity home = controller.get();
        FeaturedFragment featured = NEWBusinessCardMainActivityTest.featured(home);
        for (int visit = 0; visit < 2; visit++) {
            shadowOf(home).clearNextStartedActivities();
            // the card list takes no second click within 500 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The first featured card leads to design 1001, as the sticker path asserted below
            // shows.
            featured.recyclerView.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Opens the screen from the intent the home screen really started, not from a
            // hand-built one.
            EditActivity activity = start(shadowOf(home).getNextStartedActivity());
            click(activity, R.id.btnEdit);
            DesignJson design = (DesignJson) waitForStart(activity).getBundleExtra("bundle").getSerializable("json_obj");
            // the second visit finds every file in the cache
            assertEquals("file://" + activity.cacheDir + "/1001/design_1001_sticker.png", design.getStickerJson().get(0).getStickerImage());
            assertEquals(1, design.getTextJson().size());
        }
        // the home screen's answers arrive now, not in the next test
        waitFor(VideoToolsTestSupport.requestsUnderWay::isEmpty);
        // closing it drops its billing listener, which would clear a later test's purchase
        controller.destroy();
    }

    @Test
    public void editPurchasedLandscapeTemplateMapsFontsAndOpensLandscapeEditor() throws Exception {
        // A purchased user sees no PRO label and no banner; no ad view is even added.
        AppPreferences.getInstance().setPurchased(true);
        // Maps Chivo-Light.ttf to its server URL in the session font list. With this mapping the
        // text layer's font becomes that URL, and nothing is written to the font cache.
        SessionManager.getInstance().setFontJson("{\"data\":{\"font_family\":[{\"name\":\"Chivo\",\"font_list\":[{\"font_file\":"
                + "\"Chivo-Light.ttf\",\"font_url\":\"" + server() + "bucket/fonts/Chivo-Light.ttf\"}]}]}}");
        // 1920x1080 gives orientation 0, which sends the design to LandScapEditorActivity.
        EditActivity activity = start(templateIntent(1006, 0, 1920, 1080, null));
        assertNotEquals(View.VISIBLE, activity.proLabel.getVisibility());
        assertEquals(View.GONE, activity.bannerAdView.getVisibility());
        assertEquals(0, activity.bannerAdView.getChildCount());
        click(activity, R.id.btnEdit);
        Intent editor = waitForStart(activity);
        assertEquals(LandScapEditorActivity.class.getName(), className(editor));
        Bundle bundle = editor.getBundleExtra("bundle");
        assertEquals(0, bundle.getInt("orientation"));
        DesignJson design = (DesignJson) bundle.getSerializable("json_obj");
        assertEquals(server() + "bucket/fonts/Chivo-Light.ttf", design.getTextJson().get(0).getFontName());
        assertFalse(new File(FontManager.fontCacheDir, "Chivo-Light.ttf").exists());
    }

    @Test
    public void lockedTemplateOffersAVideoThatNeverRewardsByItself() throws Exception {
        // 1002 is locked, so Edit opens the purchase dialog instead of the editor.
        EditActivity activity = start(templateIntent(1002, 0, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        Dialog dialog = activity.purchaseDialog;
        assertTrue(dialog.isShowing());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, watch-video shows the no-connection message (in the
        // activity or the dialog) and leaves the retry spinner hidden.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        dialogView(dialog, R.id.btnWatchVideo).performClick();
        String offline = activity.getString(R.string.err_no_unable_to_connect);
        waitFor(() -> shows(activity.getWindow().getDecorView(), offline) || shows(dialog.getWindow().getDecorView(), offline));
        assertEquals(View.GONE, activity.rewardRetryProgress.getVisibility());
        shadowOf(connectivity).setDefaultNetworkActive(true);
        // The network is made active and given the INTERNET capability, so the second tap goes on
        // to load the ad.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        dialogView(dialog, R.id.btnWatchVideo).performClick();
        // the stand-in reports no fill: the retry ends with the ad's failure message
        String noFill = AdManager.getInstance().rewardedFailToLoadText;
        waitFor(() -> noFill.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.rewardRetryProgress.getVisibility());
        assertTrue(dialog.isShowing());
        // With no reward, reward_time keeps its default "0", no id is recorded and nothing is
        // started.
        assertEquals("0", AppPreferences.getInstance().preferences.getString("reward_time", "0"));
        assertTrue(AppPreferences.getInstance().getRewardedIds().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void earnedRewardUnlocksTheTemplateAndOpensTheEditor() throws Exception {
        EditActivity activity = start(templateIntent(1002, 0, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        // closing the ad without a reward unlocks nothing
        activity.onRewardedAdClosed();
        assertTrue(activity.purchaseDialog.isShowing());
        // A reward earned before the close unlocks: the dialog closes, 1002 joins the rewarded
        // ids, reward_time is set and the editor starts.
        activity.onUserEarnedReward(new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 1;
            }
        });
        activity.onRewardedAdClosed();
        assertFalse(activity.purchaseDialog.isShowing());
        assertTrue(AppPreferences.getInstance().getRewardedIds().contains("1002"));
        assertFalse(AppPreferences.getInstance().preferences.getString("reward_time", "0").equals("0"));
        assertEquals(EditorActivity.class.getName(), className(waitForStart(activity)));
    }

    @Test
    public void purchaseDialogBuyOpensThePurchaseScreenAndCloseDismisses() throws Exception {
        EditActivity activity = start(templateIntent(1002, 0, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        // Close dismisses the dialog without starting anything.
        dialogView(activity.purchaseDialog, R.id.btnClose).performClick();
        assertFalse(activity.purchaseDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.btnEdit);
        dialogView(activity.purchaseDialog, R.id.btnPurchase).performClick();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), className(purchase));
        // The purchase screen is BaseFragmentActivity, opened with EXTRA_FRAGMENT_SIGNUP set to 4.
        assertEquals(4, purchase.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        // billing answers unpaid: back on the screen the template is still PRO
        Robolectric.buildActivity(EditActivity.class, templateIntent(1002, 0, 1080, 1920, null)).setup().pause().resume();
        assertFalse(AppPreferences.getInstance().isPurchased());
        assertEquals(View.VISIBLE, activity.proLabel.getVisibility());
    }

    @Test
    public void unlockRuleSendsToThePurchaseScreenWithinRewardTimeOrAfter15Rewards() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        // With no stored reward_time, the reward counts as expired.
        assertTrue(EditActivity.isRewardExpired());
        // Written in AppUtils.dateFormat, the format isRewardExpired reads; one hour ahead means
        // the reward window is still open.
        String later = AppUtils.dateFormat.format(new Date(System.currentTimeMillis() + 3600000));
        prefs.editor.putString("reward_time", later).commit();
        assertFalse(EditActivity.isRewardExpired());
        EditActivity within = start(templateIntent(1002, 0, 1080, 1920, null));
        // Inside the window, Edit never creates purchaseDialog and opens the purchase screen
        // directly.
        click(within, R.id.btnEdit);
        assertNull(within.purchaseDialog);
        assertEquals(4, shadowOf(within).getNextStartedActivity().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        // One hour in the past: the reward has expired again.
        String earlier = AppUtils.dateFormat.format(new Date(System.currentTimeMillis() - 3600000));
        prefs.editor.putString("reward_time", earlier).commit();
        assertTrue(EditActivity.isRewardExpired());
        // Fifteen rewarded ids reach the limit named in the test. Even with the reward expired,
        // Edit goes to the purchase screen instead of offering a video.
        for (int id = 1; id <= 15; id++) {
            prefs.addRewardedId(String.valueOf(id));
        }
        EditActivity spent = start(templateIntent(1002, 0, 1080, 1920, null));
        click(spent, R.id.btnEdit);
        assertNull(spent.purchaseDialog);
        assertEquals(BaseFragmentActivity.class.getName(), className(shadowOf(spent).getNextStartedActivity()));

        // A value that cannot be parsed counts as not expired.
        prefs.editor.putString("reward_time", "not a date").commit();
        assertFalse(EditActivity.isRewardExpired());
    }

    @Test
    public void retryAfterAFailedFetchRenewsAStaleTokenAndOpensTheEditor() throws Exception {
        EditActivity activity = start(templateIntent(1001, 1, 1080, 1920, null));
        // With the server stopped the fetch fails. The finally block restarts it even if the wait
        // times out, so later tests still have a server.
        server.ContentServer.stop();
        try {
            click(activity, R.id.btnEdit);
            waitFor(() -> activity.retryLayout.getVisibility() == View.VISIBLE);
        } finally {
            TestServer.start();
        }
        // The failed fetch leaves Edit disabled and shows the no-connection toast.
        assertFalse(activity.editButton.isEnabled());
        assertEquals(activity.getString(R.string.err_no_unable_to_connect), ShadowToast.getTextOfLatestToast());
        // A stale token before the retry: the retry must replace it and still reach the editor.
        AppPreferences.getInstance().setSessionToken("stale");
        click(activity, R.id.btnReTry);
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
        assertEquals(EditorActivity.class.getName(), className(waitForStart(activity)));
        assertFalse(AppPreferences.getInstance().getSessionToken().equals("stale"));
    }

    @Test
    public void photoSlotsGoThroughThePhotoPickerAndItsResultOpensTheEditor() throws Exception {
        String json = design(2001, "bg.jpg", "{\"id\":1,\"image_sticker_image\":\"slot.png\"}");
        // Offline template: its JSON comes in the intent, so nothing is fetched, and its photo
        // slot leads to the picker.
        EditActivity activity = start(templateIntent(2001, 1, 1080, 1920, json));
        click(activity, R.id.btnEdit);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Empties the plain started-activity queue, which also holds the picker start, so the null
        // check below sees only what the result causes.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(223, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), className(picker.intent));
        // A limit of 1, matching the design's single photo slot.
        assertEquals(1, picker.intent.getIntExtra("PARAM_MAX_COUNT", 0));
        DesignJson picked = (DesignJson) picker.intent.getSerializableExtra("selected_json_obj");
        // A cancelled pick starts nothing. An OK result that carries the design under bg_image_res
        // opens the editor with that same design.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("bg_image_res", picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), className(editor));
        assertEquals(picked, editor.getBundleExtra("bundle").getSerializable("json_obj"));
    }

    @Test
    public void photoSlotsOfADownloadedTemplateShowInThePickerPreviewAndThenInTheEditor() throws Exception {
        // Downloaded template 1007 has a photo slot; the picker preview must show its sticker, its
        // text and its background.
        EditActivity activity = start(templateIntent(1007, 1, 1080, 1920, null));
        click(activity, R.id.btnEdit);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        waitFor(() -> picker.stickerContainer.getStickerCount() == 1 && picker.textContainer.getStickerCount() == 1
                && picker.bgImageView.getDrawable() != null);
        Photo photo = new Photo();
        photo.path = activity.cacheDir + "/1007/design_1007_sticker.png";
        picker.picker.adapter.pick(photo);
        waitFor(() -> picker.stickerContainer.getStickerCount() == 1);
        click(picker, R.id.btnNext);
        // The picker's result intent is handed back to the edit screen by hand, as the system
        // would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        EditorActivity host = Robolectric.buildActivity(EditorActivity.class, waitForStart(activity)).setup().get();
        VideoEditorFragment editor = (VideoEditorFragment) host.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        waitFor(() -> editor.imageStickerView.getStickerCount() == 1);
        assertEquals("file://" + photo.path, editor.imageStickerView.getAllSticker().get(0).stickerImage);
    }

    @Test
    public void videoBackgroundAsksForAVideoAndThePickedOneOpensTheEditor() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.mp4");
        // Generates a real one-second 64x64 clip with ffmpeg's test source. Exit code 0 proves it
        // was written, so ffmpeg must be on the path.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "quiet", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=5",
                "-y", video.getPath()).start();
        assertEquals(0, ffmpeg.waitFor());
        // A design whose background is clip.mp4 makes Edit ask for a video with ACTION_PICK, not
        // the photo picker.
        String json = design(2002, "clip.mp4", "");
        EditActivity activity = start(templateIntent(2002, 1, 1080, 1920, json));
        click(activity, R.id.btnEdit);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Empties the plain started queue so waitForStart below sees only the editor.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(5333, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // nothing picked: a message, no editor
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        String failed = activity.getString(R.string.err_failed_to_pick_img);
        waitFor(() -> shows(activity.getWindow().getDecorView(), failed));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent editor = waitForStart(activity);
        assertEquals(EditorActivity.class.getName(), className(editor));
        // The picked file's path reaches the editor as selected_video.
        assertEquals(video.getPath(), editor.getBundleExtra("bundle").getString("selected_video"));
        // the editor takes the picked video as the background
        VideoToolsTestSupport.register(video, 1000, 64, 64);
        EditorActivity host = Robolectric.buildActivity(EditorActivity.class, editor).setup().get();
        VideoEditorFragment fragment = (VideoEditorFragment) host.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        assertEquals("file://" + video.getPath(), fragment.backgroundUrl);
    }
}
