/*
 * Shows a paged list of design items in a RecyclerView and loads them over the network with
 * Volley. onViewCreated builds the adapter around this fragment's items list, gives it gradients,
 * attaches the scroll listener and calls reload, which clears the list and asks for page 1.
 * loadPage sends a paged, token-authorized request, or calls requestToolsAnonymous when no session
 * token is stored. Successful responses append to items and notify the adapter. Failures that
 * leave the list empty go through onPageLoaded to the error view, and onLoadMore, registered as
 * the adapter's loadMoreListener, fetches later pages.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.admaker.videoeditor.R;
import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LearnToolsFragment extends BaseFragment implements ToolsListListener, ToolsItemListener {
    public static final int NONE = 0;
    /**
     * Shared with the adapter as its jsonList, so appending or removing here changes what the list
     * shows, and the adapter must be told the matching positions.
     */
    public final ArrayList<DesignItem> items = new ArrayList<>();
    /**
     * Hex colors paired by index with endColors to make one gradient each; onViewCreated appends
     * seven to each list.
     */
    public final ArrayList<String> startColors = new ArrayList<>();
    public final ArrayList<String> endColors = new ArrayList<>();
    /**
     * Sent as the request body's type, so it is always "1".
     */
    public final int contentType = 1;
    public Activity activity;
    public RelativeLayout rootLayout;
    public EditText searchField;
    public RecyclerView toolsList;
    public RelativeLayout errorLayout, emptyLayout;
    public ProgressBar errorProgress;
    public SwipeRefreshLayout swipeRefresh;
    public LearnToolsAdapter adapter;
    public Gson gson;
    public ImageLoader imageLoader;
    /**
     * Parsed in onCreate from a string resource and sent as the catalog id of each paged request.
     */
    public int catalogId = 0;

    /**
     * Runs after a failed or unparsable response while items is still empty. It first drops
     * refresh state and any page indicator. On page 1 with an adapter present it ends in
     * updateErrorView, which shows the error layout because the list is empty.
     */
    public static void onPageLoaded(LearnToolsFragment context, int currentPage, boolean isPullToRefresh) {
        context.clearRefreshState();
        context.removeLoadingIndicator();
        if (currentPage == 1) {
            ArrayList<DesignItem> jsonList = context.items;
            if ((jsonList == null || jsonList.size() == 0) && context.adapter != null) {
                ArrayList<DesignItem> newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    jsonList.addAll(newItems);
                    context.adapter.notifyItemInserted(context.adapter.jsonList.size());
                    if (jsonList.size() > 0) {
                        context.adapter.allItems.addAll(jsonList);
                    }
                } else {
                    context.updateErrorView();
                }
            }
        }
        // After a pull-to-refresh failure paging is switched off; the scroll is posted so it runs
        // on the list's message queue after pending work.
        if (isPullToRefresh && context.adapter != null && context.toolsList != null) {
            context.adapter.canLoadMore = Boolean.FALSE;
            context.toolsList.post(() -> context.toolsList.smoothScrollToPosition((5)));
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity comes from the inherited baseActivity field, read after super.onAttach, not
        // from the context argument.
        this.activity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gson = new Gson();
        this.imageLoader = new ImageLoader(this.activity);
        // The resource must hold a plain decimal integer, or parseInt throws NumberFormatException
        // here.
        catalogId = Integer.parseInt(getString(R.string.learn_tools_cat_id));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_tools, container, false);
        rootLayout = view.findViewById(R.id.rootView);
        searchField = view.findViewById(R.id.search_tools);
        toolsList = view.findViewById(R.id.list_learn_tools);
        errorLayout = view.findViewById(R.id.errorView);
        emptyLayout = view.findViewById(R.id.emptyView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgress = view.findViewById(R.id.errorProgressBar);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Turns off the pull gesture; loadPage and clearRefreshState still drive the spinner
        // through setRefreshing.
        swipeRefresh.setEnabled(false);
        // The error text's format string receives the app name as its argument.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    /**
     * Used when no session token is stored. It posts an empty JSON object with no headers, so
     * pageNo is never sent and only reaches onPageLoaded when a failure is reported.
     */
    public final void requestToolsAnonymous(final int pageNo, final Boolean isPullToRefresh) {
        final String url = ApiEndpoints.anonymousToolsUrl;
        final String requestJson = "{}";
        Log.i("gz", "API_TO_CALL: " + url + "\nRequest:"+requestJson);
        final GsonRequest<DesignResponse> gsonRequest = new GsonRequest<>(url, requestJson, DesignResponse.class, null, response -> {
            try {
                clearRefreshState();
                Log.i("gz", "onSuccess: response: " + response.getList());
                if (response.isStatus()) {
                    if (response.getData() != null && response.getList() != null) {
                        // Each item from the response map is tagged "anonymous" before being
                        // copied into the list.
                        for (DesignItem d : response.getList().values()) {
                            d.setType("anonymous");
                        }
                        ArrayList<DesignItem> jsonList = new ArrayList<>(response.getList().values());
                        if (jsonList.size() > 0 && items != null) {
                            // canLoadMore is cleared before appending, so these results are
                            // handled as a single page.
                            adapter.canLoadMore = Boolean.FALSE;
                            items.addAll(jsonList);
                            // Because items is the adapter's list, the start index is computed
                            // after addAll: with 5 new rows and a count of 25, rows 20 to 24 are
                            // reported.
                            adapter.notifyItemRangeInserted(adapter.getItemCount() - jsonList.size(), jsonList.size());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A failure shows the error state only when nothing has been loaded; an existing
                // list is left untouched.
                if (items != null && items.size() == 0) onPageLoaded(LearnToolsFragment.this, pageNo, isPullToRefresh);
            }
        }, error -> {
            Log.i("gz", "ErrorListener: " + error);
            if (items != null && items.size() == 0) onPageLoaded(LearnToolsFragment.this, pageNo, isPullToRefresh);
        });

        // The request is queued only while the activity is valid and the fragment is added;
        // otherwise nothing is sent and neither listener runs.
        if (AppUtils.isValidActivity(activity)) {
            if (this.isAdded()) {
                // Unlike the paged request, this one is never cached.
                gsonRequest.setShouldCache(false);
                // The timeout comes from ApiEndpoints.timeout, with Volley's default retry count
                // and backoff multiplier.
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.timeout.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                NetworkHelper.getInstance(activity).addToRequestQueue(gsonRequest);
            }
        }
    }

    /**
     * Requests one page for the signed-in session, counting pages from 1. Results are appended and
     * never replace existing rows, so reload must clear items before asking for page 1 again.
     */
    public final void loadPage(final Integer pageNo, final Boolean isPullToRefresh) {
        try {
            removeLoadingIndicator();
            // The spinner is shown for any pull-to-refresh and for page 1 on an empty list; later
            // pages load without it.
            if (isPullToRefresh || (pageNo == 1 && items.size() == 0)) {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
            }
            final String token = AppPreferences.getInstance().getSessionToken();
            // A null or empty token routes to the anonymous request, which ignores the paged body
            // built below.
            final boolean tokenAvail = !(token == null || token.length() == 0);
            if (!tokenAvail) {
                requestToolsAnonymous(pageNo, isPullToRefresh);
                return;
            }

            final DesignRequestBody requestBodyObject = new DesignRequestBody();
            requestBodyObject.setType(String.valueOf(contentType));
            requestBodyObject.setCatalogId(catalogId);
            requestBodyObject.setPage(pageNo);
            // The page size is fixed at 20 items.
            requestBodyObject.setItemCount(20);
            if (this.gson == null) this.gson = new Gson();
            // Serialized here so the same JSON serves as both the body and the request_json
            // parameter.
            final String requestJson = this.gson.toJson(requestBodyObject, DesignRequestBody.class);

            if (adapter != null) adapter.isLoading = Boolean.FALSE;

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);

            final String url = ApiEndpoints.toolsUrl;
            Log.i("gz", "API_TO_CALL: tools: " + url + "\tRequest: \n"+requestJson);
            final GsonRequest<DesignListResponse> gsonRequest = new GsonRequest<>(url, requestJson, DesignListResponse.class, headers, response -> {
                try {
                    clearRefreshState();
                    // Both indicator forms are cleared: a trailing null row and a row whose blogId
                    // is -11.
                    removeLoadingIndicator();
                    Log.i("gz", "onSuccess: response: " + response);
                    if (response.isStatus()) {
                        if (response.getData() != null && response.getList() != null) {
                            ArrayList<DesignItem> jsonList = new ArrayList<>(response.getList());
                            if (jsonList.size() > 0 && items != null) {
                                items.addAll(jsonList);
                                adapter.notifyItemRangeInserted(adapter.getItemCount() - jsonList.size(), jsonList.size());
                            }
                            // Scrolling asks for the next page only when this one says there is one.
                            adapter.currentPage = pageNo + 1;
                            // currentPage and canLoadMore are set even when the page is empty, and
                            // a null isNextPage counts as false. Example: page 2 with isNextPage
                            // true sets currentPage to 3 and keeps paging on.
                            adapter.canLoadMore = Boolean.TRUE.equals(response.getData().getIsNextPage());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Same empty-list rule as the anonymous path: a list that already has rows
                    // shows no error.
                    if (items != null && items.size() == 0) onPageLoaded(LearnToolsFragment.this, pageNo, isPullToRefresh);
                }
            }, error -> {
                Log.i("gz", "ErrorListener: " + error);
                if (items != null && items.size() == 0) onPageLoaded(LearnToolsFragment.this, pageNo, isPullToRefresh);
            });

            if (AppUtils.isValidActivity(activity)) {
                gsonRequest.addParam("api_name", url);
                gsonRequest.addParam("request_json", requestJson);
                gsonRequest.setShouldCache(true);
                // Caching is on, but the stored entry for this key is soft-expired first
                // (fullExpire false). Volley may then deliver the cached copy and then the network
                // reply, running the success listener for each.
                NetworkHelper.getInstance(activity).getRequestQueue().getCache().invalidate(gsonRequest.getCacheKey(), false);
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.timeout.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                NetworkHelper.getInstance(activity).addToRequestQueue(gsonRequest);
            }
        } catch (Throwable e) {
            // Any failure while building or queuing is printed and not rethrown, so callers get no
            // signal.
            e.printStackTrace();
        }
    }

    public final void hideErrorViews() {
        if (errorLayout != null && errorProgress != null) {
            errorLayout.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the page indicator if it is at the last or second last position of the list.
     */
    public final void removeLoadingIndicator() {
        // Only one indicator is removed per call. Example: with 10 rows and blogId -11 at index 9,
        // that row goes and position 9 is reported. With the marker at index 8, it goes and
        // position 8, the new size minus one, is reported. Nothing changes when adapter is null.
        try {
            ArrayList<DesignItem> jsonList = this.items;
            if (jsonList != null) {
                if (jsonList.size() > 0) {
                    if (jsonList.get(jsonList.size() - 1) != null && jsonList.get(jsonList.size() - 1).getBlogId() != null
                            && jsonList.get(jsonList.size() - 1).getBlogId() == -11) {
                        if (adapter != null) {
                            jsonList.remove(jsonList.size() - 1);
                            adapter.notifyItemRemoved(jsonList.size());
                            Log.e("gz", "Remove Page Indicator from last position.");
                        }
                    } else if (jsonList.size() > 1 && jsonList.get(jsonList.size() - 2) != null && jsonList.get(jsonList.size() - 2).getBlogId() != null
                            && jsonList.get(jsonList.size() - 2).getBlogId() == -11) {
                        if (adapter != null) {
                            jsonList.remove(jsonList.size() - 2);
                            adapter.notifyItemRemoved(jsonList.size() - 1);
                            Log.e("gz", "Remove Page Indicator from second last position.");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh indicator and removes an empty trailing page indicator.
     */
    public final void clearRefreshState() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (items.size() > 0) {
            // Handles the null-row form of the indicator: the last row is removed, and its old
            // index, which equals the new size, is reported.
            if (FragmentUtils.getFromEnd(items, 1) == null && adapter != null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Log.e("gz", "Remove Page Indicator.");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Load first page and clear all items.
     */
    public final void reload() {
        // Once items is empty, loadPage(1, false) still turns the spinner on through its page-1
        // empty-list branch. The adapter is told first so it drops the old positions before new
        // rows arrive.
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadPage(1, false);
    }

    /**
     * Shows the error view when the list is empty, otherwise hides it.
     */
    public final void updateErrorView() {
        ArrayList<DesignItem> jsonList = this.items;
        if (jsonList == null || jsonList.size() == 0) {
            if (errorLayout != null && errorProgress != null && emptyLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
                // The empty layout is hidden so it is not shown alongside the error layout.
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            hideErrorViews();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the image loader and Gson; loadPage recreates Gson when needed, but the image
        // loader is only created in onCreate.
        super.onDestroy();
        Log.e("gz", "onDestroy: ");
        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
    }

    @Override
    public final void onDestroyView() {
        // Releases everything bound to the destroyed view: listeners are unset, the adapter is
        // detached, and all three lists are emptied. Clearing startColors and endColors matters
        // because onViewCreated appends seven colors each time; without it a second view would
        // build fourteen gradients.
        super.onDestroyView();
        Log.e("gz", "onDestroyView: ");
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (toolsList != null) {
            toolsList.setAdapter(null);
            toolsList = null;
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }
        if (emptyLayout != null) emptyLayout = null;
        if (errorProgress != null) errorProgress = null;
        if (adapter != null) {
            adapter.itemCheckListener = null;
            adapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (items != null) items.clear();
        if (startColors != null) startColors.clear();
        if (endColors != null) endColors.clear();
    }

    @Override
    public final void onDetach() {
        // Clears the same references as onDestroy; the null checks make a second clearing
        // harmless.
        super.onDetach();
        Log.e("gz", "onDetach: ");

        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
    }

    @Override
    public final void onItemChecked(int totalChecked, Boolean isEmpty) {
        // Swaps the list and the empty layout; isEmpty is unboxed, so it must not be null.
        if (emptyLayout != null && toolsList != null) {
            if (isEmpty) {
                emptyLayout.setVisibility(View.VISIBLE);
                toolsList.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                toolsList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onToolsItemSelected(int blogId, String tagName) {
    }

    @Override
    public final void onToolsItemClick(int blogId, String tagName) {
        Log.e("gz", "onToolsItemClick:blogId " + blogId);
        // BaseFragmentActivity is opened only for a non-empty tagName; the blog id and title
        // travel in a nested Bundle stored under the "bundle" extra.
        if (AppUtils.isValidActivity(activity) && tagName != null && !tagName.isEmpty()) {
            Bundle args = new Bundle();
            Intent intent = new Intent(activity, BaseFragmentActivity.class);
            args.putInt("blog_id", blogId);
            args.putString("blog_title", tagName);
            intent.putExtra("bundle", args);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 11);
            startActivity(intent);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onLoadMore(int page, Boolean loadMore) {
        if (toolsList != null) {
            // The loading row is added in both branches. When no pages remain, its removal is
            // posted after the add, and posts run in order, so the row appears and is then taken
            // away. Later pages load with isPullToRefresh false, so the spinner stays off.
            toolsList.post(() -> ((LearnToolsAdapter) toolsList.getAdapter()).addLoadingItem());
            if (loadMore) {
                Log.e("gz", "Load More -> ");
                loadPage(page, false);
            } else {
                Log.i("gz", "Do nothing");
                toolsList.post(() -> ((LearnToolsAdapter) toolsList.getAdapter()).removeLoadingItem());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Relies on onCreateView having set every view, since swipeRefresh, errorLayout and
        // searchField are used without null checks.
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils.isValidActivity(activity)) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            swipeRefresh.setColorSchemeColors(ColorCompat.getColor(activity, R.color.colorStart), ColorCompat.getColor(activity, R.color.colorAccent), ColorCompat.getColor(activity, R.color.colorEnd));
        }
        swipeRefresh.setOnRefreshListener(this::reload);
        // An empty click listener makes the error layout consume taps.
        errorLayout.setOnClickListener(v -> { });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Each new view starts from an empty list, matching the clear in onDestroyView.
        items.clear();
        ArrayList<GradientDrawable> gradientColors = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        toolsList.setLayoutManager(manager);
        Log.i("gz", "populateList: sample imge list size: " + items.size());

        RecyclerView recyclerView = toolsList;
        Collections.addAll(startColors, "#1b4cd1", "#af00cf", "#5e00b6", "#00852f");
        startColors.add("#de5e00");
        startColors.add("#007a90");
        startColors.add("#13174e");

        Collections.addAll(endColors, "#4778fd", "#e75fff", "#983dff", "#00d765");
        endColors.add("#ff9c31");
        endColors.add("#1cbcff");
        endColors.add("#155ec0");
        // endColors must hold at least as many entries as startColors; each pair becomes one
        // left-to-right gradient, seven in all.
        for (int i = 0; i < startColors.size(); i++) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(startColors.get(i)), Color.parseColor(endColors.get(i))});
            gradientColors.add(gradientDrawable);
        }

        LearnToolsAdapter toolsAdapter = new LearnToolsAdapter();
        toolsAdapter.jsonList = new ArrayList<>();
        toolsAdapter.allItems = new ArrayList<>();
        toolsAdapter.gradients = new ArrayList<>();
        toolsAdapter.canLoadMore = Boolean.TRUE;
        toolsAdapter.isLoading = Boolean.FALSE;
        toolsAdapter.currentPage = 1;
        toolsAdapter.searchQuery = "";
        toolsAdapter.imageLoader = imageLoader;
        // Replaces the empty list set above with the fragment's own items, so the fragment and the
        // adapter see the same rows.
        toolsAdapter.jsonList = items;
        toolsAdapter.gradients = gradientColors;
        Log.i("LearnToolsAdapter", "jsonList: " + items.size());
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // The scroll listener is attached only when the layout manager set above is found.
                recyclerView.addOnScrollListener(new EndlessScrollListener(toolsAdapter, layoutManager, 2));
            }
        } else {
            Log.i("LearnToolsAdapter", "recyclerView getting Null ");
        }
        adapter = toolsAdapter;
        // Makes this fragment the receiver of onLoadMore.
        toolsAdapter.loadMoreListener = this;
        toolsList.setAdapter(toolsAdapter);
        adapter.actionListener = new FragmentCallback(this, 19);
        adapter.itemCheckListener = this;
        // Loads page 1 only after the adapter is assigned and attached, so responses find it.
        reload();
    }
}
