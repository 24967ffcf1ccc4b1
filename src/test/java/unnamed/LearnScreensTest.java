/*
 * Covers the learn-design and learn-tools lists and the blog screen, all hosted in
 * BaseFragmentActivity, under Robolectric against the test content server. signIn stores a fresh
 * guest token or an empty one. openFromSettings opens fragment 1, clicks an entry and finds the
 * shown fragment by its class-name tag, and openBlog opens fragment 11 with a bundle holding the
 * blog id and title. useTwentyMoreBlogs copies the server's data into a temp folder and points the
 * content.server.data property at it. Tests that use it clear the property in finally so later
 * tests see the usual data. Every wait polls through VideoToolsTestSupport.waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.ui.activity.BaseFragmentActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The learn lists, opened from the settings screen (BaseFragmentActivity 1), and the blog screen
 * (BaseFragmentActivity 11) with the content server stand-in's catalogs 901 (designs) and 902
 * (tools).
 */
@RunWith(RobolectricTestRunner.class)
public class LearnScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        VideoToolsTestSupport.waitFor(condition);
    }

    private static void signIn(boolean withToken) {
        // Each call stores a new random guest token, or an empty string for the signed-out case.
        AppPreferences.getInstance().setSessionToken(withToken ? "guest." + UUID.randomUUID() : "");
    }

    /** Settings, then its Learn Design or Learn Tools entry. */
    private static <T extends Fragment> T openFromSettings(int entry, Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        activity.findViewById(entry).performClick();
        // Runs the transaction started by the click now, so the lookup below finds the fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The fragment is found by a tag equal to its class's full name; the cast fails if another
        // type is shown.
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static int designs(java.util.List<?> items) {
        int count = 0;
        for (Object item : items) {
            // Null entries and entries with blog id -11 are skipped, so only real blog rows count.
            if (item != null && ((DesignItem) item).getBlogId() != -11) {
                count++;
            }
        }
        return count;
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 480x2000 by hand so view holders exist for its
        // first rows; an unbound position would give null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertOpensBlog(Fragment fragment, int blogId, String title) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // checked only once.
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(blogId, bundle.getInt("blog_id"));
        assertEquals(title, bundle.getString("blog_title"));
    }

    /** The stand-in's data with 20 more blogs (ids from firstId) in the catalog, till the property is cleared. */
    private static void useTwentyMoreBlogs(int catalogId, int firstId) throws Exception {
        Path data = Files.createTempDirectory("learn-data");
        // Only regular files are copied; subfolders of the data folder are left out.
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.copy(file, data.resolve(file.getFileName()));
                }
            }
        }
        String blogs = new String(Files.readAllBytes(data.resolve("blogs.json")), StandardCharsets.UTF_8);
        StringBuilder more = new StringBuilder();
        // Adds ids firstId to firstId + 19, each with a title that is a JSON string holding a
        // text_value, for example "Tip 6001".
        for (int id = firstId; id < firstId + 20; id++) {
            more.append(",{\"blog_id\": ").append(id).append(", \"catalog_id\": ").append(catalogId).append(", \"title\": \"{\\\"text_value\\\": \\\"Tip ")
                    .append(id).append("\\\"}\", \"sub_title\": \"\", \"thumbnail_img\": \"t.jpg\", \"blog_json\": \"{}\"}");
        }
        // The new entries, each starting with a comma, go in just before the last ']', so
        // blogs.json must hold a non-empty array that closes there.
        int end = blogs.lastIndexOf(']');
        Files.write(data.resolve("blogs.json"), (blogs.substring(0, end) + more + blogs.substring(end)).getBytes(StandardCharsets.UTF_8));
        System.setProperty("content.server.data", data.toString());
    }

    @Test
    public void designsLoadPageByPageWithTheTokenAndScrollingToTheEndAsksForTheNext() throws Exception {
        useTwentyMoreBlogs(901, 6001);
        try {
            signIn(true);
            LearnDesignFragment fragment = openFromSettings(R.id.btnLearnDesign, LearnDesignFragment.class);
            NotifiedRows rows = new NotifiedRows(fragment.adapter);
            // The first page brings 20 designs, and pageNumber has moved on to 2, the next page to
            // fetch.
            await(() -> designs(fragment.items) >= 20);
            assertEquals(20, designs(fragment.items));
            assertEquals(2, fragment.adapter.pageNumber);
            assertEquals(20, rows.count);

            fragment.recyclerView.scrollToPosition(fragment.items.size() - 1);
            // Scrolling to the last row loads the rest: the usual 5 designs plus the 20 added make
            // 25.
            await(() -> designs(fragment.items) == 25);
            assertEquals(25, fragment.items.size());
            assertEquals(25, rows.count);

            // page 1 again (the retry row's request) brings only blogs already listed
            boolean[] answered = {false};
            // The flag turns true once any request finishes, success or failure, so the wait does
            // not depend on the list changing.
            NetworkHelper.getInstance(fragment.activity).getRequestQueue().addRequestFinishedListener(request -> answered[0] = true);
            fragment.fetchPage(1, false);
            await(() -> answered[0]);
            // Page 1 fetched again adds no duplicates; the count stays at 25.
            assertEquals(25, designs(fragment.items));
        } finally {
            System.clearProperty("content.server.data");
        }
    }

    @Test
    public void guestGetsATokenFirstThenTheDesignsAndTheSearchFiltersThem() throws Exception {
        signIn(false);
        LearnDesignFragment fragment = openFromSettings(R.id.btnLearnDesign, LearnDesignFragment.class);
        // Signed out, the fragment first gets a guest token, stored as shown on the next line, and
        // then loads the 5 designs.
        await(() -> designs(fragment.items) == 5);
        assertTrue(AppPreferences.getInstance().getToken().startsWith("guest."));

        // The search narrows the 5 designs to one, blog 5004. A search with no match empties the
        // list and shows the empty view, and clearing the search brings all 5 back.
        fragment.searchInput.setText("music");
        await(() -> fragment.items.size() == 1);
        assertEquals(5004, (int) ((DesignItem) fragment.items.get(0)).getBlogId());
        fragment.searchInput.setText("nothing like this");
        await(() -> fragment.items.isEmpty());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        fragment.searchInput.setText("");
        await(() -> fragment.items.size() == 5);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void designsErrorViewRetriesPageOneAndAnItemOpensItsBlog() throws Exception {
        signIn(true);
        // With the server stopped the first load fails and shows the error view; finally restarts
        // the server even if the wait fails.
        server.ContentServer.stop();
        LearnDesignFragment fragment;
        try {
            fragment = openFromSettings(R.id.btnLearnDesign, LearnDesignFragment.class);
            await(() -> fragment.errorView.getVisibility() == View.VISIBLE);
        } finally {
            TestServer.start();
        }
        fragment.errorView.performClick();
        await(() -> designs(fragment.items) == 5);
        assertEquals(View.GONE, fragment.errorView.getVisibility());

        // Clicking row 1 opens blog 5002 in BaseFragmentActivity screen 11.
        row(fragment.recyclerView, 1).performClick();
        assertOpensBlog(fragment, 5002, "Change the background");
    }

    @Test
    public void toolsLoadSignedInOnTheirGradientsAndAnItemOpensItsBlog() throws Exception {
        signIn(true);
        LearnToolsFragment fragment = openFromSettings(R.id.btnLearnTools, LearnToolsFragment.class);
        NotifiedRows rows = new NotifiedRows(fragment.adapter);
        await(() -> fragment.items.size() > 0);
        assertEquals(5101, (int) fragment.items.get(0).getBlogId());
        assertEquals(fragment.items.size(), rows.count);
        assertFalse(fragment.swipeRefresh.isRefreshing());
        // Seven gradients; the first row's background is the very Drawable held at
        // gradients.get(0).
        assertEquals(7, fragment.adapter.gradients.size());
        View first = row(fragment.toolsList, 0);
        assertSame(fragment.adapter.gradients.get(0),
                first.findViewById(R.id.layGradient).getBackground());
        first.performClick();
        assertOpensBlog(fragment, 5101, "Crop a video");
    }

    @Test
    public void toolsScrolledToTheEndLoadTheNextPageAndDropTheLoadingRow() throws Exception {
        useTwentyMoreBlogs(902, 6101);
        try {
            signIn(true);
            LearnToolsFragment fragment = openFromSettings(R.id.btnLearnTools, LearnToolsFragment.class);
            // The first page holds 20 tools; scrolling to row 19 loads the next page, up to 24.
            await(() -> designs(fragment.items) == 20);
            fragment.toolsList.scrollToPosition(19);
            await(() -> designs(fragment.items) == 24);
            // The list size equals the count of real rows, so no loading row is left at the end.
            assertEquals(24, fragment.items.size());
        } finally {
            System.clearProperty("content.server.data");
        }
    }

    @Test
    public void toolsLoadAnonymouslyWithoutAToken() throws Exception {
        signIn(false);
        LearnToolsFragment fragment = openFromSettings(R.id.btnLearnTools, LearnToolsFragment.class);
        NotifiedRows rows = new NotifiedRows(fragment.adapter);
        await(() -> fragment.items.size() > 0);
        // Without a token the tools come back as anonymous items, and canLoadMore is FALSE, so no
        // further page is asked for.
        assertEquals("anonymous", fragment.items.get(0).getType());
        assertEquals(fragment.items.size(), rows.count);
        assertFalse(fragment.swipeRefresh.isRefreshing());
        assertEquals(Boolean.FALSE, fragment.adapter.canLoadMore);
        row(fragment.toolsList, 0).performClick();
        assertTrue(shadowOf(fragment.requireActivity()).getNextStartedActivity().hasExtra("bundle"));
    }

    private static BlogContentFragment openBlog(int blogId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("blog_id", blogId);
        bundle.putString("blog_title", title);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 11);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        return (BlogContentFragment) activity.getSupportFragmentManager().findFragmentByTag(BlogContentFragment.class.getName());
    }

    @Test
    public void blogShowsItsHtmlInTheWebView() throws Exception {
        signIn(true);
        BlogContentFragment fragment = openBlog(5003, "Add your text");
        WebView web = fragment.contentWebView;
        // Waits until the fragment has passed its HTML to loadDataWithBaseURL.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<meta name=viewport"));
        assertTrue(html.contains("<h2>Add your text</h2>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
        assertEquals("Add your text", fragment.baseActivity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void blogShownAgainOnANewViewLoadsItsHtmlAgain() throws Exception {
        signIn(true);
        BlogContentFragment fragment = openBlog(5003, "Add your text");
        await(() -> shadowOf(fragment.contentWebView).getLastLoadDataWithBaseURL() != null);

        // the view is destroyed and made anew, as when the screen comes back from the back stack
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        WebView web = fragment.contentWebView;
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>Add your text</h2>"));
    }

    @Test
    public void blogErrorViewRetries() throws Exception {
        signIn(true);
        // As in the design test, the server is down for the first load only and is restarted in
        // finally.
        server.ContentServer.stop();
        BlogContentFragment fragment;
        try {
            fragment = openBlog(5101, "Crop a video");
            View error = fragment.getView().findViewById(R.id.errorView);
            await(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            TestServer.start();
        }
        fragment.getView().findViewById(R.id.errorView).performClick();
        // The retry fills blogData with the blog's HTML and hides the error view again.
        await(() -> !fragment.blogData.isEmpty());
        assertTrue(fragment.blogData.contains("<h2>Crop a video</h2>"));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.errorView).getVisibility());
    }
}
