/*
 * Lists the designs kept in DesignStore in a two-column grid and keeps selectedDesign, the design
 * that the card callbacks and the actions sheet work on. onAttach makes the store and keeps the
 * host activity, onCreateView builds the grid over designList, and onResume re-reads the store.
 * Opening a design runs showAd and then reload, which passes the design to the home screen's
 * openEditor. Delete and duplicate in the sheet call loadDesigns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.google.gson.Gson;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.ArrayList;

/**
 * The MY DESIGNS tab of the home screen: the designs saved on the device, newest first. A tap
 * re-opens a design (after the card-click ad for users who have not bought); a long tap opens the
 * actions sheet (re-edit, delete, duplicate, share, preview).
 */
public class MyDesignFragment extends Fragment {

    /**
     * Host activity, kept from onAttach; it is cast to the home screen when a design is opened.
     */
    public Activity activity;
    /**
     * Backing list shared with designAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    public final ArrayList<DesignJson> designList = new ArrayList<>();
    /**
     * Design last picked in the grid; it is read by reload and by MyDesignActionListener.
     */
    public DesignJson selectedDesign;
    public TemplateAdapter designAdapter;
    public TextView emptyText;
    public DesignStore designStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity and throws otherwise.
        activity = (Activity) context;
        designStore = new DesignStore(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_design, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.listMyDesigns);
        emptyText = view.findViewById(R.id.txtEmpty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter shows designList itself, so loadDesigns only needs to refill the list and
        // notify.
        designAdapter = new TemplateAdapter(designList);
        designAdapter.showProLabel = false;
        // Card taps go to a CallbackDispatcher of kind 0 that holds this fragment.
        designAdapter.listener = new CallbackDispatcher(this, 0);
        recyclerView.setAdapter(designAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so designs saved or deleted elsewhere appear when the tab
        // returns.
        loadDesigns();
    }

    /** Reads the saved designs again. */
    public void loadDesigns() {
        designList.clear();
        // Each step checks for null, because the store is made in onAttach and the adapter and
        // empty text in onCreateView.
        if (designStore != null) {
            designList.addAll(designStore.getAllDesigns());
        }
        if (designAdapter != null) {
            designAdapter.notifyDataSetChanged();
        }
        if (emptyText != null) {
            // The empty message shows only when the store gave no designs.
            emptyText.setVisibility(designList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the card-click interstitial to users who have not bought; the home screen then calls
     * reload(), which opens the selected design.
     */
    public void showAd() {
        // Premium users skip the ad and the design opens at once.
        if (AppPreferences.getInstance().isPremium()) {
            reload();
        } else if (AppUtils.isActivityValid(activity) && activity instanceof NEWBusinessCardMainActivity) {
            NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) activity;
            // Only a usable home-screen host shows the ad; in every other case the tap does
            // nothing.
            AdManager.getInstance().showInterstitialAd(home, home, AdPlacement.CARD_CLICK, true);
        }
    }

    /** Opens the selected design in EditActivity for a re-edit. */
    public void reload() {
        DesignJson design = selectedDesign;
        // Gives up when nothing is selected, the host is not the home screen, or the fragment is
        // no longer added.
        if (design == null || !(activity instanceof NEWBusinessCardMainActivity) || !isAdded()) {
            return;
        }
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) activity;
        // Missing values fall back to re-edit id -1, free flag 0 and json id 0. The design goes to
        // openEditor as Gson JSON, together with its sample image and size.
        int reEditId = design.getReEdit_Id() != null ? design.getReEdit_Id() : -1;
        int isFree = design.getIsFree() != null ? design.getIsFree() : 0;
        int jsonId = design.getJsonId() != null ? design.getJsonId() : 0;
        home.openEditor(0, jsonId, new Gson().toJson(design, DesignJson.class), design.getSampleImg(), design.getWidth(), design.getHeight(), reEditId, isFree);
    }
}
