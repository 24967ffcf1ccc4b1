/*
 * Drives the home screen under Robolectric against TestServer, covering its three tabs, template
 * and category clicks, the ad carousel, the last-edit and exact-alarm dialogs, rewarded unlocking,
 * billing, in-app updates, back handling and the content provider behind saved designs. Network
 * answers arrive on the main looper, so every test turns that looper by hand: start() idles it
 * once after set-up, and waitFor() idles it repeatedly until a condition holds or 60 s pass.
 * Requests are tracked from set-up, and each test ends only when none is under way. Saved designs
 * are written through DesignStore before the activity starts, so its start-up queries see them.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.admaker.videoeditor.TestServer;
import com.core.database.providers.BusinessCardContentProvider;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.videcrop.VideoToolsTestSupport;

import host.ShadowAppUpdateManagerFactory;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdvertiseDataManager;
import unnamed.AppPreferences;
import unnamed.AppUpdateConfig;
import unnamed.BillingManager;
import unnamed.BillingQueryType;
import unnamed.RateDialogPresenter;
import unnamed.CardListFragment;
import unnamed.CategoryFragment;
import unnamed.ContentResolverHelper;
import unnamed.DesignJson;
import unnamed.DesignStore;
import unnamed.FeaturedFragment;
import unnamed.MyDesignFragment;

@RunWith(RobolectricTestRunner.class)
public class NEWBusinessCardMainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any activity is built.
        TestServer.start();
    }

    @Before
    public void trackRequests() {
        // Starts the count of open requests that letAnswersArrive drains after each test.
        VideoToolsTestSupport.trackRequests();
    }

    /** An answer arriving after the test would run in the next test's set-up, on views already gone. */
    @After
    public void letAnswersArrive() throws InterruptedException {
        waitFor(VideoToolsTestSupport.requestsUnderWay::isEmpty);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 60 s deadline; the condition is asserted again after the loop, so a timeout fails the
        // test instead of returning quietly.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs tasks already posted, and the short sleep gives background threads time
            // to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A null intent means no extras; the extra idle runs whatever the activity posted while
     * starting.
     */
    static NEWBusinessCardMainActivity start(Intent intent) {
        NEWBusinessCardMainActivity activity = Robolectric.buildActivity(NEWBusinessCardMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static FeaturedFragment featured(NEWBusinessCardMainActivity activity) throws InterruptedException {
        // Index 0 is the FEATURED tab; the test waits for its first page and then idles again so
        // the posted list layout has child views to click.
        FeaturedFragment fragment = (FeaturedFragment) activity.pagerAdapter.fragments.get(0);
        waitFor(() -> !fragment.cardList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Saves a free 1080x1920 design and returns the row id as a string, which tests parse as the
     * re-edit id.
     */
    static String savedDesign(int jsonId, boolean showLastEditDialog) {
        DesignJson design = new DesignJson();
        design.setJsonId(jsonId);
        design.setIsFree(1);
        design.setWidth(1080f);
        design.setHeight(1920f);
        // This flag decides whether start-up asks to continue the last edit, as the lastEditDialog
        // tests show.
        design.setShowLastEditDialog(showLastEditDialog);
        return new DesignStore(RuntimeEnvironment.getApplication()).saveDesign(new com.google.gson.Gson().toJson(design));
    }

    @Test
    public void tabsListFeaturedTemplatesCategoriesAndSavedDesigns() throws Exception {
        String rowId = savedDesign(1002, false);
        NEWBusinessCardMainActivity activity = start(null);
        assertEquals("FEATURED", activity.tabLayout.getTabAt(0).getText());
        assertEquals("CATEGORIES", activity.tabLayout.getTabAt(1).getText());
        assertEquals("MY DESIGNS", activity.tabLayout.getTabAt(2).getText());
        FeaturedFragment featured = featured(activity);
        // Catalog 101 and json ids starting at 1001 are the values the test server's answers are
        // asserted to carry.
        assertEquals(101, featured.catalogId);
        assertEquals(1001, featured.cardList.get(0).getJsonId().intValue());
        // Opening the second tab starts the category load, hence the wait for its three catalogs.
        activity.viewPager.setCurrentItem(1);
        CategoryFragment categories = (CategoryFragment) activity.pagerAdapter.fragments.get(1);
        waitFor(() -> categories.catalogList.size() == 3);
        assertEquals(102, categories.catalogList.get(1).getCatalogId().intValue());
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        MyDesignFragment designs = (MyDesignFragment) activity.pagerAdapter.fragments.get(2);
        assertEquals(1, designs.designList.size());
        // The one saved design is listed, and its re-edit id equals the row id returned by
        // saveDesign.
        assertEquals(Integer.parseInt(rowId), designs.designList.get(0).getReEdit_Id().intValue());
    }

    @Test
    public void notificationExtraOpensMyDesigns() {
        // A boolean notification_id extra is enough to open the third tab on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NEWBusinessCardMainActivity.class).putExtra("notification_id", true);
        NEWBusinessCardMainActivity activity = start(intent);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.pagerAdapter.currentFragment instanceof MyDesignFragment);
    }

    @Test
    public void templateClickOpensEditActivityAfterTheFailedInterstitial() throws Exception {
        NEWBusinessCardMainActivity activity = start(null);
        FeaturedFragment featured = featured(activity);
        // Clears earlier start-up launches so the next started activity is the one caused by the
        // click.
        shadowOf(activity).clearNextStartedActivities();
        // The second card is json 1002; the idle lets the posted navigation run before the intent
        // is read.
        featured.recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1002, intent.getIntExtra("json_id", 0));
        // is_free 0 and re_edit_id -1 mark a new, locked template rather than a saved design.
        assertEquals(0, intent.getIntExtra("is_free", -1));
        assertEquals(1, intent.getIntExtra("orientation", -1));
        assertEquals(-1, intent.getIntExtra("re_edit_id", 0));
        assertEquals(featured.cardList.get(1).getSampleImg(), intent.getStringExtra("sample_img"));
    }

    @Test
    public void categoryClickOpensTheCatalogScreenOnThatCatalog() throws Exception {
        NEWBusinessCardMainActivity activity = start(null);
        activity.viewPager.setCurrentItem(1);
        CategoryFragment categories = (CategoryFragment) activity.pagerAdapter.fragments.get(1);
        waitFor(() -> categories.catalogList.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        ((android.view.ViewGroup) categories.getView().findViewById(com.admaker.videoeditor.R.id.listCategories)).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessCardMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(103, intent.getIntExtra("catalog_id", -1));
        assertEquals(3, new DesignStore(activity).getCards().size());
    }

    @Test
    public void adCarouselFromTheLinkSyncAdvancesEveryFiveSeconds() throws Exception {
        // Waits for the synced ad list before starting, so the pager is built with more than one
        // page and auto-advance can be seen.
        waitFor(() -> AdvertiseDataManager.getInstance().getAdvertiseList().size() > 1);
        NEWBusinessCardMainActivity activity = start(null);
        int count = activity.advertisePager.getAdapter().getCount();
        assertEquals(AdvertiseDataManager.getInstance().getAdvertiseList().size(), count);
        assertEquals(0, activity.advertisePager.getCurrentItem());
        // idleFor moves the fake clock and runs tasks that fall due; one 5 s step moves to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.advertisePager.getCurrentItem());
        // After count steps in all, the pager wraps around; with 3 pages it goes 0, 1, 2, 0.
        for (int i = 1; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(0, activity.advertisePager.getCurrentItem());
    }

    @Test
    public void lastEditDialogYesOpensTheNewestSavedDesign() {
        // Two flagged designs; the dialog must open the one saved last, which has the larger row
        // id.
        savedDesign(1001, true);
        String newest = savedDesign(1003, true);
        NEWBusinessCardMainActivity activity = start(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You haven't finished the last editing. Do you want to continue to edit?", shadowOf(dialog).getMessage().toString());
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(newest), intent.getIntExtra("re_edit_id", -1));
        // The design itself travels as JSON in json_obj, alongside its row id.
        assertEquals(1003, new com.google.gson.Gson().fromJson(intent.getStringExtra("json_obj"), DesignJson.class).getJsonId().intValue());
        assertTrue(intent.getBooleanExtra("is_come_from_my_design", false));
    }

    @Test
    public void lastEditDialogNotNowClearsTheFlagAndShowsTheInfoDialog() {
        savedDesign(1001, true);
        NEWBusinessCardMainActivity activity = start(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining clears the stored flag and opens a second, different dialog.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) is the only design saved in this test.
        assertFalse(new DesignStore(activity).getAllDesigns().get(0).getShowLastEditDialog());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info != dialog && info.isShowing());
    }

    @Test
    public void settingsAndMoreAppsButtons() {
        NEWBusinessCardMainActivity activity = start(null);
        shadowOf(activity).clearNextStartedActivities();
        activity.settingButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), settings.getComponent().getClassName());
        // Settings opens BaseFragmentActivity with fragment extra 1.
        assertEquals(1, settings.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        activity.moreAppButton.performClick();
        assertEquals(unnamed.MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardUnlocksTheSelectedTemplateOnlyAfterItWasEarned() throws Exception {
        NEWBusinessCardMainActivity activity = start(null);
        FeaturedFragment featured = featured(activity);
        // The selection is set directly, so no click or interstitial takes part.
        featured.selectedCard = featured.cardList.get(1);
        ContentResolverHelper rows = featured.database;
        // Closing the ad before any reward leaves template 1002 locked and stores no reward_time.
        activity.onRewardedAdClosed();
        assertFalse(rows.exists(BusinessCardContentProvider.FREE_TEMPLATE_URI, "id", 1002));
        assertEquals(null, AppPreferences.getInstance().preferences.getString("reward_time", null));
        // A minimal reward; after it, closing unlocks row 1002, stores reward_time and opens the
        // editor with is_free 1.
        activity.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
        shadowOf(activity).clearNextStartedActivities();
        activity.onRewardedAdClosed();
        assertTrue(rows.exists(BusinessCardContentProvider.FREE_TEMPLATE_URI, "id", 1002));
        assertNotNull(AppPreferences.getInstance().preferences.getString("reward_time", null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1002, intent.getIntExtra("json_id", 0));
        assertEquals(1, intent.getIntExtra("is_free", 0));
    }

    @Test
    public void firstResumeQueriesBillingWhichAnswersUnpaid() {
        // Set to true first so the test can see the billing answer on first resume clear it.
        AppPreferences.getInstance().setPurchased(true);
        NEWBusinessCardMainActivity activity = start(null);
        // The started activity registers itself as the billing listener.
        assertSame(activity, BillingManager.getInstance().billingListener);
        assertFalse(AppPreferences.getInstance().isPurchased());
        // A purchased monthly subscription, fed to the next start's query; it is reset in finally
        // so other tests see no purchases.
        Purchase bought = new Purchase("o1", "t1", Collections.singletonList(activity.monthlyPurchaseId), System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED, true);
        BillingClient.setTestPurchases(Collections.singletonList(bought));
        try {
            start(null);
            assertTrue(AppPreferences.getInstance().isPurchased());
        } finally {
            BillingClient.setTestPurchases(null);
        }
    }

    @Test
    public void queryFailureCodesAndThePurchaseExpiryReCheck() {
        NEWBusinessCardMainActivity activity = start(null);
        // A failure with code 7 and "owned" is treated as owned and keeps the user purchased.
        activity.onQueryPurchasesFailed(7, "owned", 0, BillingQueryType.AUTO_SYNC);
        assertTrue(AppPreferences.getInstance().isPurchased());
        // One day is 86,400,000 ms.
        long day = 24L * 3600 * 1000;
        NEWBusinessCardMainActivity.savePurchase(new Purchase("o1", "t1", Collections.singletonList(activity.monthlyPurchaseId), System.currentTimeMillis() - 2 * day, Purchase.PurchaseState.PURCHASED, true));
        // After code 3 the stored purchase is checked again: a monthly one bought 2 days ago stays
        // valid.
        activity.onQueryPurchasesFailed(3, "unavailable", 1, BillingQueryType.AUTO_SYNC);
        assertTrue(AppPreferences.getInstance().isPurchased());
        NEWBusinessCardMainActivity.savePurchase(new Purchase("o2", "t2", Collections.singletonList(activity.weeklyPurchaseId), System.currentTimeMillis() - 8 * day, Purchase.PurchaseState.PURCHASED, true));
        // A weekly one bought 8 days ago counts as expired, so the purchase flag is cleared and
        // the stored JSON emptied.
        activity.onQueryPurchasesFailed(3, "unavailable", 1, BillingQueryType.AUTO_SYNC);
        assertFalse(AppPreferences.getInstance().isPurchased());
        assertEquals("", AppPreferences.getInstance().getPurchaseJson());
    }

    @Test
    public void exactAlarmDialogYesOpensTheSystemSetting() {
        // Reporting that exact alarms can't be scheduled makes start-up show the permission
        // dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        NEWBusinessCardMainActivity activity = start(null);
        assertTrue(activity.alarmPermissionDialog.isShowing());
        shadowOf(activity).clearNextStartedActivities();
        activity.alarmPermissionDialog.findViewById(com.admaker.videoeditor.R.id.txtViewRE_Yes).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, intent.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        assertFalse(activity.alarmPermissionDialog.isShowing());
        // With open_notification false, a new start creates no dialog, so the field stays null.
        AppPreferences.getInstance().editor.putBoolean("open_notification", false).commit();
        assertEquals(null, start(null).alarmPermissionDialog);
    }

    @Test
    public void notificationPermissionIsAskedOnceThroughDexter() {
        // Dexter allows one request per process; earlier tests left theirs open
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        NEWBusinessCardMainActivity activity = start(null);
        // The first start records that it has asked and launches Dexter's own activity.
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("is_notification_permission_asked", false));
        assertEquals("com.karumi.dexter.DexterActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Dexter is reset again so that only the stored flag can prevent a second request.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        start(null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateCheckOffersTheStoresUpdateForTheRemoteConfigVersions() {
        // The defaults map is reached by reflection so version thresholds change without a fetch;
        // finally restores them and clears AppUpdateConfig for later tests.
        Map<String, String> defaults = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "defaults");
        AppUpdateConfig update = AppUpdateConfig.getInstance();
        try {
            // force version above the app's, the store has no update: nothing is offered
            defaults.put("update_force_version_code", "999");
            NEWBusinessCardMainActivity activity = start(null);
            // IMMEDIATE is chosen from the force version even when the store has no update to
            // offer.
            assertEquals(AppUpdateType.IMMEDIATE, update.appUpdateType);
            assertFalse(((FakeAppUpdateManager) update.appUpdateManager).isImmediateFlowVisible());
            assertFalse(activity.isFinishing());
            // an update in the store: the immediate flow starts, and refusing it closes the home screen
            FakeAppUpdateManager store = ShadowAppUpdateManagerFactory.nextManager();
            store.setUpdateAvailable(2);
            activity = start(null);
            assertTrue(store.isImmediateFlowVisible());
            store.userRejectsUpdate();
            // Passing a cancelled result for the update request code makes the home screen finish.
            activity.onActivityResult(AppUpdateConfig.REQUEST_CODE, android.app.Activity.RESULT_CANCELED, null);
            assertTrue(activity.isFinishing());
            // recommended version above the app's: the flexible flow; a finished download is told and installed
            defaults.put("update_force_version_code", "0");
            defaults.put("update_recommended_version_code", "999");
            store = ShadowAppUpdateManagerFactory.nextManager();
            store.setUpdateAvailable(2);
            start(null);
            assertTrue(store.isConfirmationDialogVisible());
            store.userAcceptsUpdate();
            store.downloadStarts();
            store.downloadCompletes();
            // Idling delivers the download listener's call, which shows the toast and starts
            // installing.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Update downloaded successfully.", ShadowToast.getTextOfLatestToast());
            assertTrue(store.isInstallSplashScreenVisible());
        } finally {
            defaults.put("update_force_version_code", "0");
            defaults.put("update_recommended_version_code", "0");
            update.appUpdateType = -1;
            update.appUpdateManager = null;
        }
    }

    @Test
    public void backShowsTheRatingDialogThenAsksToPressBackAgain() {
        // Resetting the static count makes the rating dialog appear on the first back press.
        RateDialogPresenter.dialogCount = 0;
        NEWBusinessCardMainActivity activity = start(null);
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // While rating is shown no exit is pending; the next back sets it with a toast, and 2 s
        // later it resets.
        assertFalse(activity.exitPending);
        rating.dismiss();
        activity.onBackPressed();
        assertTrue(activity.exitPending);
        assertEquals("press back again to exit app !", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.exitPending);
    }

    @Test
    public void providerKeepsRowsPerTableAndRowUri() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id", 5);
        values.put("json_data", "{}");
        android.net.Uri row = resolver.insert(BusinessCardContentProvider.COLLECTION_URI, values);
        // insert answers with the collection URI plus the row id.
        assertEquals(BusinessCardContentProvider.COLLECTION_URI + "/5", row.toString());
        values.put("json_data", "{\"a\":1}");
        // Inserting the same id again replaces the row, so the query finds one row with the new
        // JSON.
        resolver.insert(BusinessCardContentProvider.COLLECTION_URI, values);
        android.database.Cursor cursor = resolver.query(row, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("{\"a\":1}", cursor.getString(cursor.getColumnIndex("json_data")));
        cursor.close();
        ContentResolverHelper rows = new ContentResolverHelper();
        rows.contentResolver = resolver;
        // Rows are kept per table, so id 5 in the collection is absent from FREE_TEMPLATE_URI.
        assertFalse(rows.exists(BusinessCardContentProvider.FREE_TEMPLATE_URI, "id", 5));
        // Deleting through the row URI reports one row removed.
        assertEquals(1, resolver.delete(row, null, null));
        assertFalse(rows.exists(BusinessCardContentProvider.COLLECTION_URI, "id", 5));
        String first = savedDesign(1, false);
        // Saved designs get consecutive row ids.
        assertEquals(Integer.parseInt(first) + 1, Integer.parseInt(savedDesign(2, false)));
        try {
            // An unknown path is rejected with IllegalArgumentException.
            resolver.query(android.net.Uri.parse("content://" + BusinessCardContentProvider.AUTHORITY + "/nothing"), null, null, null, null);
            org.junit.Assert.fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void templatesPageOnWhileTheServerSaysIsNextPage() throws Exception {
        NEWBusinessCardMainActivity activity = start(null);
        FeaturedFragment featured = featured(activity);
        // The first page holds 20 cards and promises more; page 2 adds 2 more, ending at json
        // 1022, and clears hasNextPage.
        assertEquals(20, featured.cardList.size());
        assertTrue(featured.hasNextPage);
        featured.loadPage(featured.page + 1);
        waitFor(() -> featured.cardList.size() == 22);
        assertEquals(2, featured.page);
        assertFalse(featured.hasNextPage);
        assertEquals(1022, featured.cardList.get(21).getJsonId().intValue());
    }
}
