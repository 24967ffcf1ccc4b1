/*
 * Shows a vertical list of catalogs fetched through TemplateApi for the sub-category id held in a
 * string resource, and falls back to the catalogs DesignStore kept when the fetch fails. onAttach
 * keeps the activity and creates the store. onCreateView builds the adapter over the shared
 * catalogList, and onViewCreated starts a load only while that list is empty. Both callback paths
 * end in showState, which hides the spinner, toggles the empty text and refreshes the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;

/**
 * The CATEGORIES tab of the home screen: the catalogs the content server lists for the template
 * sub-category. The list is kept in the content provider for BusinessCardMainActivity's tabs; a
 * tap opens BusinessCardMainActivity on that catalog.
 */
public class CategoryFragment extends Fragment implements ItemObjectClickListener {

    public Activity activity;
    /**
     * Final, so it is never replaced: every load clears and refills this same list.
     */
    public final ArrayList<Catalog> catalogList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public ProgressBar progressBar;
    public TextView emptyText;
    public DesignStore catalogStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other Context would throw
        // ClassCastException here.
        activity = (Activity) context;
        catalogStore = new DesignStore(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.listCategories);
        progressBar = view.findViewById(R.id.progressBar);
        emptyText = view.findViewById(R.id.txtEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new CategoryAdapter(catalogList);
        // Taps on rows come back to onItemClick on this fragment.
        categoryAdapter.listener = this;
        recyclerView.setAdapter(categoryAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is rebuilt on the same fragment instance, catalogList still holds the
        // earlier result, so no new request is made.
        if (catalogList.isEmpty()) {
            loadCatalogs();
        }
    }

    /** Loads the catalogs from the content server and keeps them in the provider. */
    public void loadCatalogs() {
        // The null check covers a call made before onCreateView has found the spinner.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Integer.parseInt throws NumberFormatException if the resource text is not a whole
        // number, and getString needs the fragment to be attached.
        int subCategoryId = Integer.parseInt(getString(R.string.template_sub_cat_id));
        TemplateApi.fetchCatalogs(activity, subCategoryId, new TemplateApi.Callback<ArrayList<Catalog>>() {
            @Override
            public void onResult(ArrayList<Catalog> catalogs) {
                // The response can arrive after the fragment was detached; its views and resources
                // cannot be used then, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                catalogList.clear();
                catalogList.addAll(catalogs);
                if (catalogStore != null) {
                    // The fresh list replaces what the store keeps, so a later failed load can
                    // still show it.
                    catalogStore.saveCatalogs(catalogs);
                }
                showState();
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) {
                    return;
                }
                // offline: the catalogs kept from the last load
                if (catalogList.isEmpty() && catalogStore != null) {
                    // Only an empty list is filled from the store, so catalogs already shown from
                    // an earlier load are not added twice.
                    catalogList.addAll(catalogStore.getCards());
                }
                showState();
            }
        });
    }

    private void showState() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            // The empty text appears only when neither the server nor the store gave any catalog.
            emptyText.setVisibility(catalogList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /** Opens the catalog screen on the tapped catalog. */
    @Override
    public void onItemClick(int position, Object item) {
        // Items that are not a Catalog are ignored, and the activity and attach checks stop a tap
        // that arrives while the screen is closing from starting a new screen.
        if (item instanceof Catalog && AppUtils.isActivityValid(activity) && isAdded()) {
            Intent intent = new Intent(activity, BusinessCardMainActivity.class);
            // getCatalogId returns a boxed number, and intValue throws NullPointerException if a
            // catalog has no id.
            intent.putExtra("catalog_id", ((Catalog) item).getCatalogId().intValue());
            startActivity(intent);
        }
    }
}
