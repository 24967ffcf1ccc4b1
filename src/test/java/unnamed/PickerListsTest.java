/*
 * Robolectric tests of the editor's font picker and its paged shape list, run against a local test
 * server that starts once per class. Each test puts its fragment in a bare FragmentActivity
 * through show. It then polls the fragment's own fields with VideoToolsTestSupport until the
 * background loading settles. The font test first lays out files on disk so that each of its three
 * catalog fonts meets a different case. The shape tests drive paging through onLoadMore and also
 * by passing a parsed page straight to ListResponseListener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.admaker.videoeditor.TestServer;
import com.google.gson.Gson;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font list and the paged shape / pattern list of the editor's pickers. */
@RunWith(RobolectricTestRunner.class)
public class PickerListsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Adds the fragment to android.R.id.content with commitNow, so its view exists and its loading
     * has begun when this returns. The same instance is returned so the caller can keep using it.
     */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void eachFontIsReusedMovedOrDownloadedIntoItsCatalogCacheFolder() throws Exception {
        // Roboto Regular (catalog 1) is cached already, Roboto Bold lies in the download folder,
        // Chivo Light (catalog 2) is nowhere yet.
        File cached = new File(FontManager.fontCacheDir + "/1/Roboto-Regular.ttf");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "old".getBytes());
        File downloaded = new File(FontManager.downloadDir + "/Roboto-Bold.ttf");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), "bold".getBytes());

        FontPickerFragment fonts = show(new FontPickerFragment());
        VideoToolsTestSupport.waitFor(() -> fonts.completedCount == 3);
        assertEquals(3, fonts.items.size());
        // The cached file still holds its old bytes, so a font already in the cache is used as it
        // is and not fetched again.
        assertEquals("old", new String(Files.readAllBytes(cached.toPath())));
        assertEquals("bold", new String(Files.readAllBytes(new File(FontManager.fontCacheDir + "/1/Roboto-Bold.ttf").toPath())));
        // The bold font was moved, not copied: it now sits in catalog 1's cache folder and is gone
        // from the download folder.
        assertFalse(downloaded.exists());
        assertTrue(fonts.installedPaths.contains(BitmapUtils.toUri(FontManager.fontCacheDir + "/1/Roboto-Bold.ttf")));
        assertTrue(new File(FontManager.fontCacheDir + "/2/Chivo-Light.ttf").length() > 0);
        // Only the font found nowhere went through the download path.
        assertEquals(1, fonts.downloadedCount);
    }

    @Test
    public void aLaterPageShowsTheLoadingRowUntilItsAnswer() throws Exception {
        AdvertiseListFragment shapes = new AdvertiseListFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", 0);
        shapes.setArguments(args);
        show(shapes);
        VideoToolsTestSupport.waitFor(() -> shapes.advertiseList.size() == 3);
        assertFalse(shapes.advertiseAdapter.hasNextPage);

        // Asks for page 2. The test then expects a fourth loading row with image id -11, which
        // goes away again once the answer arrives and loadingMore clears.
        shapes.onLoadMore(2, Boolean.TRUE);
        // The row is posted before the request is queued, so it shows before the answer comes.
        VideoToolsTestSupport.runUntil(() -> shapes.advertiseList.size() == 4, 60000);
        assertEquals(-11, ((ImageListData.Item) shapes.advertiseList.get(3)).getImgId().intValue());
        VideoToolsTestSupport.waitFor(() -> !shapes.advertiseAdapter.loadingMore);
        assertEquals(3, shapes.advertiseList.size());
    }

    @Test
    public void aPageAddsOnlyTheShapesNotListedYetAndKeepsPaging() throws Exception {
        AdvertiseListFragment shapes = show(new AdvertiseListFragment());
        // The observer is registered before the wait for the first page. So rows.count can only
        // reach 3 if the adapter announced those rows, not merely because the list holds them.
        NotifiedRows rows = new NotifiedRows(shapes.advertiseAdapter);
        VideoToolsTestSupport.waitFor(() -> shapes.advertiseList.size() == 3);
        assertEquals(3, rows.count);
        // a shape without an image id is listed as new
        AdvertiseResponse page2 = new Gson().fromJson("{\"data\":{\"result\":[{\"img_id\":1703},{\"img_id\":1704},{}],"
                + "\"is_next_page\":true}}", AdvertiseResponse.class);
        new ListResponseListener(shapes, 2).onResponse(page2);
        // Of the three results, 1703 is already listed, so only 1704 and the entry with no id are
        // added, taking the list from 3 to 5.
        assertEquals(5, shapes.advertiseList.size());
        assertEquals(1704, ((ImageListData.Item) shapes.advertiseList.get(3)).getImgId().intValue());
        // The notifications must add up to the same 5 rows, which shows the insertion was
        // announced to the adapter's observers.
        assertEquals(5, rows.count);
        assertTrue(shapes.advertiseAdapter.hasNextPage);
        // is_next_page true keeps paging on, and the next request after page 2 is for page 3.
        assertEquals(3, shapes.advertiseAdapter.nextPage);
    }
}
