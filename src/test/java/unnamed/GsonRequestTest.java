/*
 * Sends GsonRequests through the NetworkHelper singleton's queue to the test content server and
 * collects each answer in a list. send queues the request, waits until the list has an element and
 * then requires exactly one. So each request must put both its success and its error into the same
 * list. The first test gets a session token and uses it as a bearer header to read catalogs for
 * sub-category 11. The second test checks which error type arrives for a missing token and for an
 * answer that cannot be parsed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.admaker.videoeditor.TestServer;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.ui.videcrop.VideoToolsTestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer of the pickers: GsonRequest through NetworkHelper's queue to the content server. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void send(GsonRequest<?> request, List<?> answers) throws Exception {
        NetworkHelper.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(request);
        // The wait ends on the first answer; the size check right after catches a second one that
        // has already arrived.
        VideoToolsTestSupport.waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
    }

    @Test
    public void aJsonBodyPostedWithTheBearerTokenIsAnsweredAsTheGivenClass() throws Exception {
        List<DesignResponse> tokens = new ArrayList<>();
        // No headers and no error listener: the token request is sent without authorization.
        send(new GsonRequest<>(ApiEndpoints.tokenUrl, "{}", DesignResponse.class, null, tokens::add, null), tokens);
        String token = tokens.get(0).getData().getSessionToken();
        assertNotNull(token);

        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(11);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        List<CatalogListResponse> catalogs = new ArrayList<>();
        send(new GsonRequest<>(ApiEndpoints.catalogsUrl, new com.google.gson.Gson().toJson(body), CatalogListResponse.class,
                headers, catalogs::add, null), catalogs);
        ArrayList<Catalog> list = catalogs.get(0).getData().getCatalogList();
        // Sub-category 11 answers with two catalogs, the first named Abstract.
        assertEquals(2, list.size());
        assertEquals("Abstract", list.get(0).getName());
    }

    @Test
    public void aMissingTokenAndAnAnswerOfAnotherShapeReachTheErrorListener() throws Exception {
        List<VolleyError> errors = new ArrayList<>();
        // The success listener adds null to the same list, so a success still ends the wait and
        // then fails the instanceof check instead of hanging.
        send(new GsonRequest<>(ApiEndpoints.catalogsUrl, "{\"sub_category_id\":11}", CatalogListResponse.class, null,
                response -> errors.add(null), errors::add), errors);
        assertTrue(errors.get(0) instanceof AuthFailureError);

        errors.clear();
        // The token answer is a JSON object, which cannot be read as an Integer, so it comes back
        // as a ParseError.
        send(new GsonRequest<>(ApiEndpoints.tokenUrl, "{}", Integer.class, null, response -> errors.add(null), errors::add), errors);
        assertTrue(errors.get(0) instanceof ParseError);
    }
}
