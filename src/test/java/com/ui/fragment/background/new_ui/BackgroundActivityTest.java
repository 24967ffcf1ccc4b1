/*
 * Robolectric tests drive the portrait background picker against the local test server and check
 * how each kind of choice leaves the screen. Each test opens BackgroundActivityPortrait with a
 * nested extras bundle and advances the main looper until tabs or images arrive. It then taps a
 * cell, clicks a button or feeds an activity result, and reads the result code and intent the
 * picker finishes with. The helpers must run in order: open() resets request tracking before the
 * screen queues anything, page() picks a tab only after loading settles, and tapImage() lays out
 * the grid so its cells exist.
 */
package com.ui.fragment.background.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import server.ContentServer;
import unnamed.AppPreferences;
import unnamed.BackgroundFragment;
import unnamed.CatalogFragment;
import unnamed.DesignJson;
import unnamed.DesignStore;
import unnamed.ImageItem;
import unnamed.NetworkHelper;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    /**
     * Runs once per class, so the server is listening before any picker queues its catalog
     * requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The editor's extras (VideoEditorFragment.openBackgroundEditor) plus any given. */
    private static Bundle editorBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat("image_ratio_width", 1080f);
        bundle.putFloat("image_ratio_height", 1920f);
        // Orientation 1 is echoed in the picker's result intent, as the free-image test checks.
        bundle.putInt("orientation", 1);
        // The picker passes this flag on to the preview screen, as the video test checks.
        bundle.putBoolean("bg_video", true);
        return bundle;
    }

    private static BackgroundFragment open(Bundle bundle) {
        // Tracking must be reset before the activity is built, or its first requests could be
        // missed and page() would choose a tab while they are still running.
        VideoToolsTestSupport.trackRequests();
        // The picker reads its options from a Bundle nested under "bundle", not from top-level
        // extras.
        Intent intent = new Intent().putExtra("bundle", bundle);
        BackgroundActivityPortrait screen = Robolectric.buildActivity(BackgroundActivityPortrait.class, intent).setup().get();
        // The fragment is found by its class-name tag; if the activity added it under another tag
        // this returns null.
        return (BackgroundFragment) screen.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
    }

    /** Shows catalog tab `tab` (1 = first catalog) once its images are listed. */
    private static CatalogFragment page(BackgroundFragment picker, int tab, int images) throws Exception {
        // A cached answer may come first and a stale token brings a second request, each rebuilding
        // the tabs, so a tab is chosen once no request is under way.
        VideoToolsTestSupport.waitFor(() -> picker.tabLayout.getTabCount() == 3 && VideoToolsTestSupport.requestsUnderWay.isEmpty());
        // Tab 0 is the fixed "Pick Your Own" tab, so catalog tabs start at 1.
        picker.tabLayout.getTabAt(tab).select();
        // Idling runs the work the selection posted, so the pager has built the page before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CatalogFragment page = (CatalogFragment) picker.pagerAdapter.fragments.get(tab);
        // An earned reward unlocks in the pager's current page.
        VideoToolsTestSupport.waitFor(() -> page.imageList.size() == images && picker.pagerAdapter.currentFragment == page);
        return page;
    }

    private static void tapImage(CatalogFragment page, int position) {
        RecyclerView grid = page.recyclerView;
        // Robolectric makes no layout pass of its own; measuring and laying out at 1080x1920 makes
        // the grid bind view holders, without which findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aStaleTokenIsRenewedAndEachCatalogOfTheSubCategoryGetsATab() throws Exception {
        // Seeds a token that must be replaced before the catalogs can load, so three tabs prove
        // the renewal worked.
        AppPreferences.getInstance().setAccessToken("stale");
        BackgroundFragment picker = open(editorBundle());
        VideoToolsTestSupport.waitFor(() -> picker.tabLayout.getTabCount() == 3);
        assertNotEquals("stale", AppPreferences.getInstance().getAccessToken());
        // One fixed tab comes first, then one tab per catalog the server lists for the
        // sub-category.
        assertEquals("Pick Your Own", picker.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Abstract", picker.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Nature", picker.tabLayout.getTabAt(2).getText().toString());
    }

    @Test
    public void aFreeImageGoesBackToTheCallerAsAFile() throws Exception {
        BackgroundFragment picker = open(editorBundle());
        CatalogFragment page = page(picker, 1, 3);
        // A free image needs no ad: the tap downloads it and the picker finishes on its own.
        tapImage(page, 0);
        VideoToolsTestSupport.waitFor(() -> picker.activity.isFinishing());
        Intent result = shadowOf(picker.activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.activity).getResultCode());
        // A non-empty file at img_path shows the download was written to disk, not just named.
        assertTrue(new File(result.getStringExtra("img_path")).length() > 0);
        assertEquals(1, result.getIntExtra("orientation", -1));
    }

    @Test
    public void aVideoBackgroundIsPreviewedAndThePreviewsChoiceGoesBack() throws Exception {
        BackgroundFragment picker = open(editorBundle());
        CatalogFragment page = page(picker, 1, 3);
        // Gson's fromJson parses leniently, so unquoted keys and single quotes are accepted;
        // original_img points at an mp4 the test server hosts.
        page.imageList.set(0, new com.google.gson.Gson().fromJson("{img_id:2019,is_free:1,original_img:'"
                + bucket() + "bg.mp4',compressed_img:'" + bucket() + "bg.jpg'}", ImageItem.class));
        // Rebinding makes cell 0 show the replaced item, so the tap reaches the video.
        page.imageAdapter.notifyDataSetChanged();
        tapImage(page, 0);
        // A video is not returned at once; the picker first opens the preview for a result.
        ShadowActivity.IntentForResult preview = shadowOf(picker.activity).getNextStartedActivityForResult();
        assertEquals("com.ui.activity.PreviewActivity", preview.intent.getComponent().getClassName());
        assertTrue(preview.intent.getBooleanExtra("bg_video", false));
        // Feeds the preview's OK answer; the picker hands its img_path back unchanged and
        // finishes.
        shadowOf(picker.activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", "/tmp/bg.mp4"));
        assertTrue(picker.activity.isFinishing());
        assertEquals("/tmp/bg.mp4", shadowOf(picker.activity).getResultIntent().getStringExtra("img_path"));
    }

    private static String bucket() {
        // Loopback URL built from the server's chosen port; the trailing slash lets file names be
        // appended directly.
        return "http://127.0.0.1:" + TestServer.port() + "/bucket/videos/";
    }

    @Test
    public void createYourOwnSavesANewDesignAndOpensTheEditor() throws Exception {
        // This bundle has no bg_video or image_ratio keys; selected_create_your_own and the sample
        // sizes select the create-your-own path.
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putBoolean("selected_create_your_own", true);
        bundle.putFloat("sample_width", 1080f);
        bundle.putFloat("sample_height", 1920f);
        BackgroundFragment picker = open(bundle);
        CatalogFragment page = page(picker, 1, 3);
        tapImage(page, 0);
        VideoToolsTestSupport.waitFor(() -> picker.activity.isFinishing());
        // On this path the picker finishes with result code 3112 instead of RESULT_OK and starts
        // the editor itself.
        assertEquals(3112, shadowOf(picker.activity).getResultCode());
        Intent editor = shadowOf(picker.activity).getNextStartedActivity();
        assertEquals("com.ui.activity.EditorActivity", editor.getComponent().getClassName());
        // The editor's height matches sample_height 1920 from the bundle.
        assertEquals(1920f, editor.getFloatExtra("image_ratio_height", 0f), 0f);
        Bundle args = editor.getBundleExtra("bundle");
        DesignJson design = (DesignJson) args.getSerializable("json_obj");
        String background = design.getBackgroundJson().getBackgroundImage();
        assertTrue(new File(background).length() > 0);
        // A positive re_edit_id shows the design was stored and given a row id before the editor
        // opened.
        assertTrue(args.getInt("re_edit_id") > 0);
        boolean saved = false;
        // Scans every stored design for one whose background is the downloaded file, so the save
        // is checked in the store itself and not only in the intent.
        for (DesignJson row : new DesignStore(picker.activity).getAllDesigns()) {
            saved |= row.getBackgroundJson() != null && background.equals(row.getBackgroundJson().getBackgroundImage());
        }
        assertTrue(saved);
    }

    @Test
    public void aLockedImageIsUnlockedOnlyByAnEarnedReward() throws Exception {
        BackgroundFragment picker = open(editorBundle());
        // Tab 2 holds two images, and the second of them is locked.
        CatalogFragment page = page(picker, 2, 2);
        ImageItem locked = (ImageItem) page.imageList.get(1);
        assertEquals(0, locked.getIsFree().intValue());
        tapImage(page, 1);
        // Five seconds of looper time let the ad request settle before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The ad stand-in has no fill: nothing is unlocked or returned.
        assertEquals(2022, page.selectedImgId);
        assertEquals(0, locked.getIsFree().intValue());
        assertFalse(picker.activity.isFinishing());
        // Closing the ad with no reward earned must leave the image locked.
        picker.onRewardedAdClosed();
        assertEquals(0, locked.getIsFree().intValue());

        // The reward has to arrive before the close; only that order unlocks the image.
        picker.onUserEarnedReward(new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 1;
            }
        });
        picker.onRewardedAdClosed();
        assertEquals(1, locked.getIsFree().intValue());
        // The unlocked id is also stored in preferences as a string, so it stays unlocked beyond
        // this screen.
        assertTrue(Arrays.asList(AppPreferences.getInstance().getUnlockedImageIds()).contains("2022"));
    }

    @Test
    public void theStockSearchReturnsTheChosenVideoToTheCaller() throws Exception {
        BackgroundFragment picker = open(editorBundle());
        // Waiting for the tabs ensures the first load has finished before the search opens.
        VideoToolsTestSupport.waitFor(() -> picker.tabLayout.getTabCount() == 3);
        picker.searchButton.performClick();
        ShadowActivity.IntentForResult search = shadowOf(picker.activity).getNextStartedActivityForResult();
        assertEquals(ObStockVidListPortraitActivity.class.getName(), search.intent.getComponent().getClassName());

        // Robolectric does not launch started activities, so the stock list is built by hand from
        // the intent the picker sent.
        ObStockVidListPortraitActivity stock = Robolectric.buildActivity(ObStockVidListPortraitActivity.class, search.intent).setup().get();
        VideoToolsTestSupport.waitFor(() -> stock.videos.size() > 0);
        stock.onVideoClick(stock.videos.get(0));
        VideoToolsTestSupport.waitFor(() -> picker.activity.isFinishing());
        String path = shadowOf(picker.activity).getResultIntent().getStringExtra("img_path");
        // The picker ends with a path to a non-empty file for the chosen stock video.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void aLongVideoIsTrimmedThenCroppedBeforeItGoesBack() throws Exception {
        File video = new File(Files.createTempDirectory("bg").toFile(), "long.mp4");
        // One byte is enough, since the duration comes from the metadata registered below rather
        // than from the file.
        Files.write(video.toPath(), new byte[]{0});
        // A registered duration of 61000 ms is what sends this video to the trimmer before the
        // crop.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        BackgroundFragment picker = open(editorBundle());
        // The stock module raises the flag while its list is open and reports the chosen video.
        picker.setAdFlag();
        picker.onVideoSelected(video.getPath());
        ShadowActivity.IntentForResult trim = shadowOf(picker.activity).getNextStartedActivityForResult();
        assertEquals("com.ui.videotrim.features.trim.VideoTrimmerActivity", trim.intent.getComponent().getClassName());
        assertEquals(video.getPath(), trim.intent.getStringExtra("selected_video"));

        // The trimmer's output path becomes the crop screen's input.
        shadowOf(picker.activity).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra("selected_trim_video", "/tmp/trimmed.mp4"));
        ShadowActivity.IntentForResult crop = shadowOf(picker.activity).getNextStartedActivityForResult();
        assertEquals("com.ui.videcrop.VideoCropActivity", crop.intent.getComponent().getClassName());
        assertEquals("/tmp/trimmed.mp4", crop.intent.getStringExtra("VIDEO_CROP_INPUT_PATH"));
        // The crop height is taken from image_ratio_height 1920 in the editor's bundle.
        assertEquals(1920f, crop.intent.getFloatExtra("VIDEO_CROP_HEIGHT", 0f), 0f);

        // The picker chooses the crop output path itself; the crop screen returns it under
        // crop_screen, and the picker passes it on as img_path.
        String cropped = crop.intent.getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        shadowOf(picker.activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop_screen", cropped));
        assertTrue(picker.activity.isFinishing());
        assertEquals(cropped, shadowOf(picker.activity).getResultIntent().getStringExtra("img_path"));
    }

    @Test
    public void retryAfterAFailedLoadThenMoreAppsAndCancel() throws Exception {
        // With the server down the first catalog load fails and the error view appears.
        ContentServer.stop();
        BackgroundFragment picker;
        try {
            // Clears Volley's cache so a cached catalog answer cannot hide the failure.
            NetworkHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getRequestQueue().getCache().clear();
            picker = open(editorBundle());
            VideoToolsTestSupport.waitFor(() -> picker.errorView.getVisibility() == View.VISIBLE);
        } finally {
            // The server is restarted even if the wait fails, so later tests still find it
            // running.
            TestServer.start();
        }
        picker.errorView.performClick();
        // The retry shows its progress bar at once, before any answer arrives.
        assertEquals(View.VISIBLE, picker.errorProgressBar.getVisibility());
        VideoToolsTestSupport.waitFor(() -> picker.tabLayout.getTabCount() == 3);
        // A successful retry hides the error view again.
        assertEquals(View.GONE, picker.errorView.getVisibility());

        picker.moreAppButton.performClick();
        assertEquals("unnamed.MoreAppsActivity", shadowOf(picker.activity).getNextStartedActivity().getComponent().getClassName());
        // Cancel finishes the picker without needing any loaded content.
        picker.activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(picker.activity.isFinishing());
    }
}
