/*
 * Shows a paged, searchable vertical list of design items for a catalog id that onCreate parses
 * from a string resource. onViewCreated wires the search box to the adapter's filter and builds a
 * DesignAdapter that shares this fragment's items list. It also attaches an EndlessScrollListener,
 * then refreshList clears the list and asks for page 1. fetchPage sends an authenticated request
 * with type, catalog, page and a count of 20 when a token is stored, and a guest request with an
 * empty body otherwise. The response listeners receive the fragment and the page number. A tapped
 * item opens BaseFragmentActivity with blog_id and blog_title, the keys BlogContentFragment reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.admaker.videoeditor.R;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class LearnDesignFragment extends BaseFragment implements PaginationListener,DesignClickListener {

    // <editor-fold desc="Member Variables">
    public final int type = 1;
    public static final int DEFAULT_CATEGORY = 0;
    /**
     * Starts at DEFAULT_CATEGORY and is replaced in onCreate. Integer.parseInt throws
     * NumberFormatException if the resource string is not an integer.
     */
    public int catalogId = DEFAULT_CATEGORY;
    public Activity activity;
    public Gson gson;
    public ImageLoader imageLoader;
    /**
     * setupRecyclerView assigns this same instance to adapter.items, so any change here changes
     * the adapter's data and needs a matching notify call. Besides DesignItem rows it can hold
     * null rows and rows with blog id -11 at its end.
     */
    public final ArrayList items = new ArrayList<>();
    public RelativeLayout rootLayout;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public DesignAdapter adapter;
    // </editor-fold>

    // <editor-fold desc="View Initializer">
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // Built with the activity set in onAttach, and handed to the adapter in setupRecyclerView.
        imageLoader = new ImageLoader(activity);
        catalogId = Integer.parseInt(getString(R.string.learn_design_cat_id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_learn_design, container, false);
        // init all elements
        rootLayout = rootView.findViewById(R.id.rootView);
        searchInput = rootView.findViewById(R.id.search_design);
        recyclerView = rootView.findViewById(R.id.list_learn_design);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        TextView labelErr = rootView.findViewById(R.id.labelError);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is switched off; the spinner is driven only by fetchPage and
        // stopRefreshing.
        swipeRefresh.setEnabled(false);
        //sett Text
        labelErr.setText(String.format(getString(R.string.err_error_list),getString(com.karumi.dexter.R.string.app_name)));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(AppUtils.isContextValid(activity)){
            // Keeps the keyboard hidden when the screen opens, even though the search input is on
            // it.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            swipeRefresh.setColorSchemeColors(
                    ColorCompat.getColor(activity, R.color.colorStart),
                    ColorCompat.getColor(activity, R.color.colorAccent),
                    ColorCompat.getColor(activity, R.color.colorEnd));
        }
        swipeRefresh.setOnRefreshListener(this::refreshList);

        // A tap on the error view asks for page 1 again. The spinner still appears because
        // fetchPage shows it for page 1 while the list is empty.
        errorView.setOnClickListener(view12 -> fetchPage(1, false));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The list is filtered only when the typed text differs from the query the adapter
                // already holds, so setting the same text again does not refilter.
                if(!Objects.equals(adapter.searchQuery, charSequence.toString())){
                    if (adapter != null){
                        adapter.getDesignFilter().filter(charSequence.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //Initialize Adapter
        setupRecyclerView();
        // setupRecyclerView has to run first, because it is what assigns the adapter field.
        adapter.clickListener = this;
        //Fetch Data
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupRecyclerView() {
        // The list is cleared first because the same instance becomes the adapter's data.
        items.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Log.i("Xy", "populateList: sample imge list size: " + items.size());
        DesignAdapter designAdapter = new DesignAdapter();
        // These two lists start empty; items is then replaced by the fragment's shared list, while
        // fullList stays a separate list that onPageLoaded adds to.
        designAdapter.items = new ArrayList<>();
        designAdapter.fullList = new ArrayList<>();
        // Paging state starts at page 1 with a next page expected, no request pending and an empty
        // search query.
        designAdapter.hasNextPage = Boolean.TRUE;
        designAdapter.requestPending = Boolean.FALSE;
        designAdapter.pageNumber = 1;
        designAdapter.searchQuery = "";
        designAdapter.imageLoader = imageLoader;
        designAdapter.items = items;
        Log.i("LearnToolsAdapter", "jsonList: " + items.size());
        if (recyclerView != null) {
            // The cast holds because a LinearLayoutManager was set on the recycler view just
            // above.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                // loads the next page when the list is scrolled to its end
                recyclerView.addOnScrollListener(new EndlessScrollListener(designAdapter, manager, 1));
            }
        } else {
            Log.i("LearnToolsAdapter", "recyclerView getting Null ");
        }
        adapter = designAdapter;
        designAdapter.paginationListener = this;
        recyclerView.setAdapter(designAdapter);

        // The adapter's retry action asks for page 1 without forcing the spinner.
        adapter.retryListener = () -> fetchPage(1, false);
    }

    // </editor-fold>

    // <editor-fold desc="Data Loader">
    public void refreshList() {
        items.clear();
        // notifyDataSetChanged makes the view drop the cleared rows before page 1 is requested.
        if (adapter != null) adapter.notifyDataSetChanged();
        fetchPage(1, false);
    }


    public void fetchPage(Integer page, Boolean showRefresh) {
        try {
            // Any trailing page-indicator row is removed before a new request so it does not stay
            // on screen while the page loads.
            removePageIndicator();
            // The spinner shows when the caller asks for it, or for page 1 with an empty list. For
            // example, onLoadMore asking for page 3 with rows present shows no spinner.
            if (showRefresh || (page == 1 && items.size() == 0)){
                if(swipeRefresh != null) swipeRefresh.setRefreshing(true);
            }
            String token = AppPreferences.getInstance().getToken();
            // A null or empty token switches to the guest request, which receives the same page
            // and showRefresh values.
            if (token == null || token.length() == 0) {
                fetchDesignsWithoutToken(page, showRefresh);
                return;
            }
            DesignRequestBody designRequestBody = new DesignRequestBody();
            designRequestBody.setType(String.valueOf(type));
            designRequestBody.setCatalogId(catalogId);
            // Pages hold 20 items, so page 3 asks for items 41 to 60 of the catalog.
            designRequestBody.setPage(page);
            designRequestBody.setItemCount(20);
            if (gson == null) gson = new Gson();
            String data = gson.toJson(designRequestBody, DesignRequestBody.class);
            if (adapter != null) adapter.requestPending = false;
            Log.i("Xy", "TOKEN: [hidden]");
            HashMap<String, String> rawHeaders = new HashMap<>();
            rawHeaders.put("Authorization", "Bearer " + token);
            String url = ApiEndpoints.DESIGN_WITH_TOKEN_URL;
            Log.i("Xy", "API_TO_CALL: design: " + url + "\tRequest: \n" + data);
            GsonRequest<DesignListResponse> request = new GsonRequest<>(
                    url,
                    data,
                    DesignListResponse.class,
                    rawHeaders,
                    new BlogPageLoadListener(this, page),
                    new DesignTokenErrorListener(this, page, showRefresh));
            if (AppUtils.isContextValid(activity)) {
                request.addParam("api_name", url);
                request.addParam("request_json", data);
                request.setShouldCache(true);
                Cache cache = NetworkHelper.getInstance(activity).getRequestQueue().getCache();
                // Soft-expiring the cached entry lets Volley deliver a cached response before the
                // fresh one from the network.
                cache.invalidate(request.getCacheKey(), false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.RETRY_COUNT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                NetworkHelper.getInstance(activity).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            // A failure while the request is being built is printed and dropped, so the spinner
            // turned on above is not turned off here.
            th.printStackTrace();
        }
    }

    /**
     * Sends "{}" with no headers and no page number. The page and flag go only to the listeners,
     * and the request is queued only while the activity is valid and the fragment is added.
     */
    public void fetchDesignsWithoutToken(int page, Boolean showRefresh) {
        String url = ApiEndpoints.GUEST_URL;
        Log.i("Xy", "API_TO_CALL: " + url + "\nRequest:{}");
        GsonRequest<DesignResponse> request = new GsonRequest<>(
                url,
                "{}",
                DesignResponse.class,
                null,
                new DesignFetchListener(this, page, showRefresh),
                new DesignFetchErrorListener(this, page)
        );
        if (AppUtils.isContextValid(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.RETRY_COUNT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper.getInstance(activity).addToRequestQueue(request);
        }
    }
    // </editor-fold>

    // <editor-fold desc="View Listners">
    public void stopRefreshing() {
        if(swipeRefresh != null) swipeRefresh.setRefreshing(false);
        // Handles the other placeholder form, a trailing null row. After removal the notified
        // index equals the new size: with 5 rows and a null at index 4, the row is removed and
        // position 4 is notified.
        if (items.size() > 0 && items.get(items.size() - 1) == null && adapter != null) {
            try {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Log.e("Xy", "Remove Page Indicator.");
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }
    }
    public void hideErrorView() {
        if(errorView != null && errorProgressBar != null){
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }
    /**
     * An empty list shows the error view and hides the progress bar and the empty view; a
     * non-empty list hides the error view. The empty view stays reserved for search results
     * through onItemChecked.
     */
    public void updateEmptyState() {
        if (items == null || items.size() == 0) {
            if(errorView != null && errorProgressBar != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    public void removePageIndicator() {
        try {
            // an item with blog id -11 marks the page indicator row
            if (items.size() > 0 && items.get(items.size() - 1) != null && ((DesignItem) items.get(items.size() - 1)).getBlogId() != null &&
                    ((DesignItem) items.get(items.size() - 1)).getBlogId() == -11 && adapter != null) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Log.e("Xy", "Remove Page Indicator from last position.");
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && ((DesignItem) items.get(items.size() - 2)).getBlogId() != null &&
                    ((DesignItem) items.get(items.size() - 2)).getBlogId() == -11 && adapter != null) {
                // Example: with 6 rows and the indicator at index 4, index 4 is removed, the size
                // becomes 5, and position 4 (size - 1) is notified.
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
                Log.e("Xy", "Remove Page Indicator from second last position.");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }
    // </editor-fold>

    // <editor-fold desc="Action Listeners">

    @Override
    public void onItemChecked(int pos, Boolean isEmpty) {
        if (emptyView != null && recyclerView != null) {
            // isEmpty switches between the empty view and the list; the position argument is not
            // read.
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onLoadMore(int pageToLoad, Boolean isLoading) {
        if(recyclerView != null){
            // ScrollRunnable is posted with 0 first. If isLoading is set, the requested page is
            // fetched without the spinner; otherwise a second ScrollRunnable with 1 is posted.
            recyclerView.post(new ScrollRunnable(this, 0));
            if (isLoading) {
                Log.e("Xy", "Load More -> ");
                fetchPage(pageToLoad, false);
            } else {
                Log.i("Xy", "Do nothing");
                recyclerView.post(new ScrollRunnable(this, 1));
            }
        }
    }

    @Override
    public void onEmptyClick(int pos, String query) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // </editor-fold>

    // <editor-fold desc="Destroy All">
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Xy", "onDestroyView: ");
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (recyclerView != null){
            // Detaching the adapter before dropping the references releases the adapter from the
            // recycler view.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (errorView != null){
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (emptyView != null){
            emptyView = null;
        }
        if (errorProgressBar != null){
            errorProgressBar = null;
        }
        if (adapter != null){
            adapter.clickListener = null;
            adapter = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (items != null){
            // The shared list is emptied, so a recreated view starts with no rows;
            // setupRecyclerView also clears it.
            items.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Xy", "onDestroy: ");
        // onCreate builds a new ImageLoader, and fetchPage recreates Gson when it is null, so both
        // references can be dropped here.
        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("Xy", "onDetach: ");
        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
    }

    // </editor-fold>

    @Override
    public void onDesignItemClick(int blogId, String blogTitle) {
        Log.e("Xy", "onDesignItemClick:blogId "+blogId);
        // The screen opens only while the activity is valid and the title is non-empty. The
        // arguments travel as a Bundle under the extra "bundle", alongside EXTRA_FRAGMENT_SIGNUP
        // set to 11.
        if (AppUtils.isContextValid(activity)) {
            // open activity here
            if (!blogTitle.isEmpty()){
                Bundle bundle = new Bundle();
                final Intent intent = new Intent(activity, BaseFragmentActivity.class);
                bundle.putInt("blog_id", blogId);
                bundle.putString("blog_title", blogTitle);
                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 11);
                startActivity(intent);
            }
        }
    }

    /**
     * Static, and it reads the fragment's state as it stands when a response arrives. It stops the
     * spinner and removes both the null placeholder and the -11 indicator row.
     */
    public static void onPageLoaded(LearnDesignFragment fragment,
                                     int page, boolean resetLoading) {
        fragment.stopRefreshing();
        fragment.removePageIndicator();

        // On page 1 with the list still empty, the result is updateEmptyState, which shows the
        // error view.
        if (page == 1 && (fragment.items == null || fragment.items.size() == 0) && fragment.adapter != null) {
            ArrayList<Object> displayList = new ArrayList<>();
            if (displayList.size() > 0) {
                fragment.items.addAll(displayList);
                fragment.adapter.notifyItemInserted(fragment.adapter.items.size());
                if (fragment.items.size() > 0) {
                    fragment.adapter.fullList.addAll(fragment.items);
                }
            } else {
                fragment.updateEmptyState();
            }
        }
        // When resetLoading is set, the adapter is marked as having no next page and a
        // ScrollRunnable with 2 is posted, provided the adapter and the recycler view still exist.
        if (resetLoading && fragment.adapter != null && fragment.recyclerView != null) {
            fragment.adapter.hasNextPage = false;
            fragment.recyclerView.post(new ScrollRunnable(fragment, 2));
        }

    }

}
