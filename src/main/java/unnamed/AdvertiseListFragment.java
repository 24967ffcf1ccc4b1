/*
 * Shows a three-column grid and fills it page by page from the server. onLoadMore is the single
 * entry: it marks the adapter busy, shows the loading view (first page) or a loading row, and
 * sends a DesignRequestBody for that page of 20 items with the stored token. With no token it
 * fetches one and retries the same page; an auth failure clears the token and retries the same
 * way. Success goes to ListResponseListener and failure to onPageFailed, and both clear the busy
 * flags.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;


/**
 * The paged shape or pattern list of the shape crop tool (argument "list_type": 0 shapes, 1
 * patterns): pages come from the content server (ShapeCropManager's shape or pattern list, with
 * the session token) and go through ListResponseListener; while a page loads the list ends with a
 * loading row (AddLoadingItemRunnable), and PagingScrollListener asks for the next page near the
 * end. A page that fails leaves a retry text (or the error view for the first page).
 */
public class AdvertiseListFragment extends Fragment {
    /**
     * Posting runs the loading-row insert after the current call, which may come from a scroll
     * callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The items shown (ImageListData.Item); the last one is the loading row while a page loads. */
    public java.util.ArrayList advertiseList = new java.util.ArrayList();
    public AdvertiseAdapter advertiseAdapter;

    public Context context;
    public int listType;
    /** The original image of the item selected before, highlighted once it is listed again. */
    public String selectedImageUrl;
    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public View errorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument defaults to 0, which means shapes.
            listType = args.getInt("list_type", 0);
            selectedImageUrl = args.getString("selected_image_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.ob_cs_fragment_shape_list, container, false);
        recyclerView = view.findViewById(com.admaker.videoeditor.R.id.listShapes);
        loadingView = view.findViewById(com.admaker.videoeditor.R.id.progressBar);
        emptyView = view.findViewById(com.admaker.videoeditor.R.id.txtEmpty);
        errorView = view.findViewById(com.admaker.videoeditor.R.id.txtError);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        advertiseAdapter = new AdvertiseAdapter(context, advertiseList);
        // The loading row spans all 3 columns and a tile takes one, so a page of 20 tiles fills 6
        // full rows and 2 cells, with the loading row below on its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return advertiseAdapter.getItemViewType(position) == AdvertiseAdapter.TYPE_LOADING ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(advertiseAdapter);
        // The hasNextPage and loadingMore guard limits repeated near-end scroll calls to one
        // request per page; the page argument is ignored in favour of adapter.nextPage.
        advertiseAdapter.loadMoreListener = (page, hasMore) -> {
            if (advertiseAdapter.hasNextPage && !advertiseAdapter.loadingMore) {
                onLoadMore(advertiseAdapter.nextPage, Boolean.TRUE);
            }
        };
        recyclerView.addOnScrollListener(new PagingScrollListener(advertiseAdapter, layoutManager, getActivity()));
        // A tap on the error view restarts from page 1 with the full-screen loading view.
        errorView.setOnClickListener(v -> onLoadMore(1, Boolean.FALSE));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // advertiseList outlives the view, so a recreated view shows the kept rows without a
        // reload.
        if (advertiseList.isEmpty()) {
            onLoadMore(1, Boolean.FALSE);
        } else {
            showContent();
        }
    }

    /**
     * Asks for a page: the first page shows the loading view, a later one the loading row
     * (isLoadMore).
     */
    public void onLoadMore(int page, Boolean isLoadMore) {
        // Returns before any flag is set, so loadingMore is never left stuck by a detached
        // fragment.
        if (!AppUtils.isValidContext(context) || !isAdded()) {
            return;
        }
        hideErrorView();
        hideEmptyView();
        if (advertiseAdapter != null) {
            // Set before the request so that loadMoreListener does not fire again for this page.
            advertiseAdapter.loadingMore = true;
        }
        if (isLoadMore != null && isLoadMore) {
            handler.post(new AddLoadingItemRunnable(this));
        } else if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        ShapeCropManager config = ShapeCropManager.getInstance();
        // URLs from ShapeCropManager take priority, and ApiEndpoints is the fallback when they are
        // unset.
        String url = listType == 1 ? config.patternListUrl : config.shapeListUrl;
        if (url == null) {
            url = listType == 1 ? ApiEndpoints.patternListUrl : ApiEndpoints.shapeListUrl;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(listType == 1 ? config.patternCategoryId : config.shapeSubCategoryId);
        body.setPage(page);
        body.setItemCount(20);
        String token = AppPreferences.getInstance().getAccessToken();
        // With no token, fetch one and re-enter onLoadMore for the same page. The loading row is
        // removed first because the retry posts another one.
        if (token == null || token.isEmpty()) {
            TemplateApi.fetchToken(context, () -> {
                if (!isAdded()) {
                    onPageFailed();
                    return;
                }
                removeLoadingRow();
                onLoadMore(page, isLoadMore);
            }, message -> onPageFailed());
            return;
        }
        // Boxed copy of the page for the callbacks and for ListResponseListener.
        final Integer pageNumber = page;
        GsonRequest<AdvertiseResponse> request = new GsonRequest<>(url, new Gson().toJson(body), AdvertiseResponse.class,
                TemplateApi.authHeaders(token),
                response -> {
                    if (!isAdded()) {
                        return;
                    }
                    // Drops the loading row before ListResponseListener works on the list.
                    removeLoadingRow();
                    new ListResponseListener(this, pageNumber).onResponse(response);
                    if (advertiseAdapter != null) {
                        advertiseAdapter.loadingMore = false;
                        advertiseAdapter.isLoading = Boolean.FALSE;
                    }
                },
                error -> {
                    if (!isAdded()) {
                        return;
                    }
                    // On an auth failure the stored token is blanked, so the retry goes through
                    // the fetch-token branch above.
                    if (error instanceof com.android.volley.AuthFailureError) {
                        AppPreferences.getInstance().setAccessToken("");
                        removeLoadingRow();
                        onLoadMore(pageNumber, isLoadMore);
                        return;
                    }
                    onPageFailed();
                });
        TemplateApi.send(context, request);
    }

    /**
     * Shared end of a failed page: removes the loading row and the loading view, clears the busy
     * flags and shows the error view, whose tap reloads page 1.
     */
    private void onPageFailed() {
        if (!isAdded()) {
            return;
        }
        removeLoadingRow();
        hideProgressBar();
        if (advertiseAdapter != null) {
            advertiseAdapter.loadingMore = false;
            advertiseAdapter.isLoading = Boolean.FALSE;
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Drops the loading row from the end of the list, if it is there. */
    public void removeLoadingRow() {
        // Only the last row is checked. For example, with 21 rows the row at index 20 is removed
        // if its id is -11; on an empty list nothing happens.
        int last = advertiseList.size() - 1;
        if (last >= 0 && advertiseList.get(last) instanceof ImageListData.Item) {
            ImageListData.Item item = (ImageListData.Item) advertiseList.get(last);
            if (item.getImgId() != null && item.getImgId().intValue() == -11) {
                advertiseList.remove(last);
                if (advertiseAdapter != null) {
                    advertiseAdapter.notifyItemRemoved(last);
                }
            }
        }
    }

    public void hideProgressBar() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** The list is shown, without the loading, empty and error views. */
    public void showContent() {
        hideProgressBar();
        hideEmptyView();
        hideErrorView();
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page brought nothing new: the first page shows the empty view; a later one ends the paging
     * unless the server says a further page exists.
     */
    public static void handleEmptyResult(AdvertiseListFragment fragment, Integer page, Boolean isNextPage) {
        // hasNextPage follows the server's flag, and a null flag counts as no further page.
        AdvertiseAdapter adapter = fragment.advertiseAdapter;
        if (adapter != null) {
            adapter.loadingMore = false;
            adapter.hasNextPage = isNextPage != null && isNextPage;
        }
        // The empty view appears only for page 1 with no rows; an empty later page leaves the
        // existing rows in place.
        if (page != null && page.intValue() == 1 && fragment.advertiseList.isEmpty() && fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
