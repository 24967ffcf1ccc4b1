/*
 * Tests the catalog screen: one tab per stored catalog, template clicks, the header buttons, the
 * rotating ad pager and reward handling. Before each test, three catalogs are saved into the
 * provider through DesignStore. open then builds the activity with a catalog_id extra and idles
 * the main looper. shownCatalog waits until the selected CatalogFragment has loaded its cards from
 * the server and idles again, so rows exist to click. The server starts once per class, before any
 * activity is built.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.admaker.videoeditor.TestServer;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdvertiseDataManager;
import unnamed.Catalog;
import unnamed.CatalogFragment;
import unnamed.DesignStore;
import unnamed.MoreAppsActivity;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardMainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The catalogs the CATEGORIES tab keeps in the provider, as the content server lists them. */
    @Before
    public void keepCatalogs() {
        List<Catalog> catalogs = new ArrayList<>();
        // Ids 101 to 103 give tabs C101, C102 and C103 in that order, so tab index 1 is catalog
        // 102.
        for (int id = 101; id <= 103; id++) {
            // Parsed with Gson so the JSON keys match the server's field names, not the Java field
            // names of Catalog.
            catalogs.add(new Gson().fromJson("{\"catalog_id\":" + id + ",\"name\":\"C" + id + "\",\"is_offline\":0,\"offline_json\":\"\"}", Catalog.class));
        }
        // @Before runs before every test, so each one starts with these three catalogs saved.
        new DesignStore(RuntimeEnvironment.getApplication()).saveCatalogs(catalogs);
    }

    static BusinessCardMainActivity open(int catalogId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class).putExtra("catalog_id", catalogId);
        BusinessCardMainActivity activity = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup().get();
        // idle() runs the posts that setup queued, without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static CatalogFragment shownCatalog(BusinessCardMainActivity activity) throws InterruptedException {
        CatalogFragment fragment = (CatalogFragment) activity.pagerAdapter.currentFragment;
        // Cards arrive from the server off the main thread, so this polls until the list fills.
        // The idle afterwards runs the posts that follow, so recyclerView has bound children to
        // click.
        NEWBusinessCardMainActivityTest.waitFor(() -> !fragment.cardList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void oneTabPerCatalogWithTheGivenCatalogSelected() throws Exception {
        BusinessCardMainActivity activity = open(102);
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("C102", activity.tabLayout.getTabAt(1).getText());
        // Opening with 102 must select index 1, the second of the three seeded tabs, in both the
        // pager and the tab bar.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
        CatalogFragment shown = shownCatalog(activity);
        assertEquals(102, shown.catalogId);
        assertEquals(1023, shown.cardList.get(0).getJsonId().intValue());
    }

    @Test
    public void templateClickOpensEditActivityAfterTheFailedInterstitial() throws Exception {
        BusinessCardMainActivity activity = open(101);
        CatalogFragment shown = shownCatalog(activity);
        // Drops the intents started while opening, so the next intent read comes from the click.
        shadowOf(activity).clearNextStartedActivities();
        // The third bound row; its intent is matched against cardList.get(2) below.
        shown.recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(shown.cardList.get(2).getJsonId().intValue(), intent.getIntExtra("json_id", 0));
        // An orientation of 0 is expected for this card; templateIntent in EditActivityTest sets 0
        // when the width is greater than the height.
        assertEquals(0, intent.getIntExtra("orientation", -1));
    }

    @Test
    public void backMoreAppsAndCollectionButtons() {
        BusinessCardMainActivity activity = open(101);
        // Each performClick starts its activity synchronously, so getNextStartedActivity reads it
        // at once without idling.
        shadowOf(activity).clearNextStartedActivities();
        activity.moreAppButton.performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.collectionButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NEWBusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        // Together, these two flags bring an existing home activity to the top instead of stacking
        // a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adPagerAdvancesEveryFiveSeconds() throws Exception {
        // The ad list loads asynchronously at start-up. At least two ads are needed so the pager
        // can move to page 1.
        NEWBusinessCardMainActivityTest.waitFor(() -> AdvertiseDataManager.getInstance().getAdvertiseList().size() > 1);
        BusinessCardMainActivity activity = open(101);
        assertEquals(AdvertiseDataManager.getInstance().getAdvertiseList().size(), activity.advertisePager.getAdapter().getCount());
        assertEquals(0, activity.advertisePager.getCurrentItem());
        // Moving the looper clock exactly five seconds forward fires one scheduled page change,
        // from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.advertisePager.getCurrentItem());
        // After onPause the rotation stops: another five seconds leaves the page at 1.
        activity.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.advertisePager.getCurrentItem());
    }

    @Test
    public void earnedRewardTogglesTheSelectedCardInTheCollection() throws Exception {
        BusinessCardMainActivity activity = open(101);
        CatalogFragment shown = shownCatalog(activity);
        // Sets the card the reward applies to directly, instead of through a click.
        shown.selectedCard = shown.cardList.get(0);
        int jsonId = shown.selectedCard.getJsonId();
        // The handlers only take the reward object, so a minimal RewardItem with amount 1 is
        // enough.
        RewardItem reward = new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        };
        // A close with no reward earned changes nothing. Each earned reward followed by a close
        // toggles the card's membership: first in, then out.
        activity.onRewardedAdClosed();
        assertFalse(shown.database.exists(BusinessCardContentProvider.COLLECTION_URI, "id", jsonId));
        activity.onUserEarnedReward(reward);
        activity.onRewardedAdClosed();
        assertTrue(shown.database.exists(BusinessCardContentProvider.COLLECTION_URI, "id", jsonId));
        activity.onUserEarnedReward(reward);
        activity.onRewardedAdClosed();
        assertFalse(shown.database.exists(BusinessCardContentProvider.COLLECTION_URI, "id", jsonId));
    }
}
