/*
 * Shows one catalog's templates in a two-column grid. onAttach sets up the content resolver
 * stores, and onCreate reads the catalog id, orientation and offline JSON from the arguments.
 * onCreateView builds the grid and a scroll listener that asks for the next page near the end.
 * onViewCreated loads the first page, through loadTemplates, unless the list is already filled.
 * Every load ends in showState, which refreshes the adapter and the empty text. Taps go to the
 * listener from createItemListener, which can set selectedCard, and openSelectedCard turns that
 * card into the extras of an EditActivity intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.ui.activity.EditActivity;

import java.util.ArrayList;

/**
 * A grid of the templates of one catalog, loaded from the content server page by page (or from
 * the catalog's offline JSON). A tap selects a template; once the card-click ad is done the host
 * calls back and the selected template opens in EditActivity.
 */
public class CardListFragment extends Fragment {

    /**
     * Set in onAttach by a cast, so the host context must be an Activity.
     */
    public Activity activity;
    /**
     * These defaults hold when the arguments lack a key; a catalogId of 0 or less makes loadPage
     * fetch nothing.
     */
    public int catalogId = 0;
    public int orientation = 1;
    public String offlineJson = "{}";

    /**
     * The list given to the adapter; each change to it is followed by showState, which notifies
     * the adapter.
     */
    public final ArrayList<DesignJson> cardList = new ArrayList<>();
    public TemplateAdapter cardAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;

    /**
     * Read by openSelectedCard, which does nothing while this is null.
     */
    public DesignJson selectedCard;
    /** The templates unlocked for free (FREE_TEMPLATE_URI). */
    public TemplateStore templateDao;
    /** The collection (COLLECTION_URI). */
    public TemplateStore cardStore;
    public ContentResolverHelper database;

    // Click guard: a tap locks further taps until unlockRunnable runs 500 ms later.
    public boolean clickLocked = false;
    /**
     * Both flags are cleared together by unlockRunnable.
     */
    public boolean isClickLocked = false;
    public Handler clickHandler;
    /**
     * onDestroy removes unlockRunnable from this handler and from clickHandler, so no unlock runs
     * after the fragment is gone.
     */
    public Handler handler = new Handler();
    public Runnable unlockRunnable = () -> {
        clickLocked = false;
        isClickLocked = false;
    };

    /**
     * The last page loaded successfully; a failed request leaves it unchanged, so the next scroll
     * asks for the same page again.
     */
    public int page = 1;
    /**
     * Guards against overlapping requests, because onScrolled fires many times during one scroll.
     */
    public boolean isLoading = false;
    public boolean hasNextPage = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        database = new ContentResolverHelper();
        database.contentResolver = context.getContentResolver();
        templateDao = new TemplateStore(context.getContentResolver(), BusinessCardContentProvider.FREE_TEMPLATE_URI);
        cardStore = new TemplateStore(context.getContentResolver(), BusinessCardContentProvider.COLLECTION_URI);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            catalogId = args.getInt("catalog_id", catalogId);
            orientation = args.getInt("orientation", orientation);
            offlineJson = args.getString("offline_json", offlineJson);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        recyclerView = view.findViewById(R.id.listTemplates);
        progressBar = view.findViewById(R.id.progressBar);
        emptyText = view.findViewById(R.id.txtEmpty);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        cardAdapter = new TemplateAdapter(cardList);
        cardAdapter.listener = createItemListener();
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page loads only on a downward scroll near the end of the list: with 20
                // cards, a last visible position of 16 or more (20 - 4) starts loading page + 1.
                if (dy > 0 && hasNextPage && !isLoading && layoutManager.findLastVisibleItemPosition() >= cardList.size() - 4) {
                    loadPage(page + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view created again for a kept fragment shows the cards already held instead of
        // fetching again.
        if (cardList.isEmpty()) {
            loadTemplates();
        } else {
            showState();
        }
    }

    /** The listener the template taps go to. */
    public ItemClickListener createItemListener() {
        return new ActionDispatcher(this, 0);
    }

    /** Loads the first page: from the offline JSON for an offline catalog, else from the server. */
    public void loadTemplates() {
        // Cleared first, so a server load after a failed or empty parse starts from an empty grid.
        cardList.clear();
        OfflineCatalog offline = null;
        try {
            // The default "{}" parses to a catalog with no image list, and a parse error leaves
            // offline null; both fall through to the server.
            offline = new Gson().fromJson(offlineJson, OfflineCatalog.class);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (offline != null && offline.getImageList() != null && !offline.getImageList().isEmpty()) {
            for (DesignJson design : offline.getImageList()) {
                // Marking each card offline makes openSelectedCard send the whole card JSON
                // instead of an empty string.
                design.setIsOffline(1);
                cardList.add(design);
            }
            // An offline catalog is one page, so scrolling never asks the server.
            hasNextPage = false;
            showState();
            return;
        }
        hasNextPage = true;
        loadPage(1);
    }

    /** Loads one page of the catalog's templates from the content server. */
    public void loadPage(int pageToLoad) {
        // Without a catalog id or an activity nothing is fetched, and showState shows the empty
        // text if the list is empty.
        if (catalogId <= 0 || activity == null) {
            showState();
            return;
        }
        isLoading = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        TemplateApi.fetchTemplates(activity, catalogId, pageToLoad, new TemplateApi.Callback<TemplateListResponse.Data>() {
            @Override
            public void onResult(TemplateListResponse.Data data) {
                // isLoading is cleared before the isAdded check, so a result that arrives after
                // detaching does not block later loads.
                isLoading = false;
                if (!isAdded()) {
                    return;
                }
                page = pageToLoad;
                // Page 1 replaces the list, as on a reload; later pages append.
                if (pageToLoad == 1) {
                    cardList.clear();
                }
                cardList.addAll(data.getResult());
                // A null isNextPage counts as false, which stops paging.
                hasNextPage = Boolean.TRUE.equals(data.getIsNextPage());
                showState();
            }

            @Override
            public void onFailure(String message) {
                // On failure the list and the page number stay as they were.
                isLoading = false;
                if (isAdded()) {
                    showState();
                }
            }
        });
    }

    /** Shows the list, or the empty text when it has nothing. */
    public void showState() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the selected template in EditActivity. A template counts as free when the server
     * marks it free or it was unlocked with a reward (FREE_TEMPLATE_URI).
     */
    public void openSelectedCard() {
        DesignJson card = selectedCard;
        // isActivityValid and isAdded guard against starting an activity from a fragment that is
        // gone.
        if (card == null || !AppUtils.isActivityValid(activity) || !isAdded()) {
            return;
        }
        // Null ids and flags count as 0, so a card without a jsonId is looked up as id 0.
        int jsonId = card.getJsonId() != null ? card.getJsonId() : 0;
        int isFree = card.getIsFree() != null ? card.getIsFree() : 0;
        // Looks up the id column of FREE_TEMPLATE_URI for jsonId, but only while the server flag
        // is 0.
        if (isFree == 0 && database != null && database.exists(BusinessCardContentProvider.FREE_TEMPLATE_URI, "id", (long) jsonId)) {
            isFree = 1;
        }
        int isOffline = card.getIsOffline() != null ? card.getIsOffline() : 0;
        float width = card.getWidth();
        float height = card.getHeight();
        Intent intent = new Intent(activity, EditActivity.class);
        // Orientation 0 only when the sample is wider than tall: 1080 x 600 gives 0, while 600 x
        // 600 or 600 x 1080 gives 1.
        intent.putExtra("orientation", width - height > 0.0f ? 0 : 1);
        // Only offline cards carry their JSON in the intent; server cards send an empty string
        // along with json_id.
        intent.putExtra("json_obj", isOffline == 1 ? new Gson().toJson(card) : "");
        intent.putExtra("is_offline", isOffline);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", card.getSampleImg());
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", -1);
        intent.putExtra("is_free", isFree);
        intent.putExtra("is_come_from_my_design", false);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cardAdapter != null) {
            // The grid is redrawn on every resume, so bindings are made again with current data.
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Both handlers are checked, because a pending unlock may have been posted to either.
        if (handler != null) {
            handler.removeCallbacks(unlockRunnable);
        }
        if (clickHandler != null) {
            clickHandler.removeCallbacks(unlockRunnable);
        }
        super.onDestroy();
    }
}
