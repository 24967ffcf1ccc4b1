/*
 * Static helpers that work on the fields of a CatalogFragment (its views, imageList, imageAdapter,
 * catalogId, selectedImgId) rather than keeping state of their own. createView must run first,
 * because load and the callbacks touch the views it assigns. load replaces imageList and notifies
 * the adapter. The adapter binds each cell from that list and wires the tap to onImageClick.
 * isUnlocked is the one rule used both for the lock mark in the grid and for the tap, so what is
 * shown and what happens on a tap always agree.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ui.activity.PreviewActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A CatalogFragment shown as a page of the background picker (BackgroundFragment): the catalog's
 * background images from the content server in a grid. A free image (free catalog, PRO user, free
 * item or one unlocked by a rewarded ad) is copied into the app's files and handed to
 * BackgroundFragment.openEditor; a video background opens in PreviewActivity, whose result closes
 * the picker. A locked image asks the host for a rewarded ad; only the reward unlocks it.
 */
public final class BackgroundCatalogPage {
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult;
     * changing one means changing both.
     */
    public static final int REQUEST_PREVIEW = 1421;

    private BackgroundCatalogPage() {
    }

    /** True when the page belongs to the background picker. */
    public static boolean isBackgroundPage(CatalogFragment page) {
        // onImageClick casts the parent to BackgroundFragment, so these helpers suit only pages
        // for which this returns true.
        return page.getParentFragment() instanceof BackgroundFragment;
    }

    public static View createView(final CatalogFragment page, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.fragment_card_list, container, false);
        page.recyclerView = view.findViewById(com.admaker.videoeditor.R.id.listTemplates);
        page.progressBar = view.findViewById(com.admaker.videoeditor.R.id.progressBar);
        page.emptyText = view.findViewById(com.admaker.videoeditor.R.id.txtEmpty);
        // Three-column grid.
        page.recyclerView.setLayoutManager(new GridLayoutManager(page.getContext(), 3));
        page.imageAdapter = new ImageAdapter(page);
        page.recyclerView.setAdapter(page.imageAdapter);
        // A tap on the empty or error text starts the load again.
        page.emptyText.setOnClickListener(v -> load(page));
        return view;
    }

    /**
     * Guards every asynchronous callback: by the time a request or download returns, the fragment
     * may be detached, and its views are then left untouched.
     */
    private static boolean isUsable(CatalogFragment page) {
        return AppUtils.isActivityValid(page.getActivity()) && page.isAdded();
    }

    /** Loads the catalog's images (first page of 100), asking for a guest token when there is none. */
    public static void load(final CatalogFragment page) {
        if (!isUsable(page)) {
            return;
        }
        page.progressBar.setVisibility(View.VISIBLE);
        page.emptyText.setVisibility(View.GONE);
        String token = AppPreferences.getInstance().getAccessToken();
        // With no token, one is fetched first; on success load starts over from the top, and on
        // failure the retry text is shown.
        if (token == null || token.isEmpty()) {
            TemplateApi.fetchToken(page.getActivity(), () -> load(page), message -> showEmpty(page));
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setCatalogId(page.catalogId);
        body.setPage(1);
        body.setItemCount(100);
        // Posts the body as JSON with the token's auth headers; the two lambdas handle success and
        // error.
        GsonRequest<ImageListResponse> request = new GsonRequest<>(ApiEndpoints.imagesByCatalogUrl, new Gson().toJson(body),
                ImageListResponse.class, TemplateApi.authHeaders(token), response -> {
                    if (!isUsable(page)) {
                        return;
                    }
                    // The list is cleared before it is refilled, so a reload replaces items
                    // instead of appending; a null or empty response leaves the grid empty.
                    page.imageList.clear();
                    if (response != null && response.getData() != null && response.getData().getResult() != null) {
                        // Ids unlocked earlier are stored as strings, so each item id is converted
                        // before matching: a stored "42" marks the item with id 42 as free (isFree
                        // 1), and isUnlocked then passes it.
                        String[] unlocked = AppPreferences.getInstance().getUnlockedImageIds();
                        ArrayList<String> unlockedIds = unlocked != null ? new ArrayList<>(Arrays.asList(unlocked)) : new ArrayList<>();
                        for (ImageItem item : response.getData().getResult()) {
                            if (item.getImgId() != null && unlockedIds.contains(String.valueOf(item.getImgId()))) {
                                item.setIsFree(1);
                            }
                            page.imageList.add(item);
                        }
                    }
                    page.progressBar.setVisibility(View.GONE);
                    page.imageAdapter.notifyDataSetChanged();
                    // An empty result shows the tappable retry text instead of a blank grid.
                    if (page.imageList.isEmpty()) {
                        showEmpty(page);
                    }
                    page.setBannerAdMargin();
                }, error -> {
                    // On an auth failure the stored token is cleared and load runs again, which
                    // takes the token-fetch branch above.
                    if (error instanceof com.android.volley.AuthFailureError) {
                        AppPreferences.getInstance().setAccessToken("");
                        load(page);
                    } else {
                        showEmpty(page);
                    }
                });
        TemplateApi.send(page.getActivity(), request);
    }

    private static void showEmpty(CatalogFragment page) {
        if (isUsable(page)) {
            page.progressBar.setVisibility(View.GONE);
            page.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /** True when the image may be used without a reward. */
    public static boolean isUnlocked(CatalogFragment page, ImageItem item) {
        Bundle args = page.getArguments();
        boolean freeCatalog = args != null && args.getBoolean("is_free", false);
        // Any one of the three is enough; a null isFree, or any value other than 1, counts as
        // locked.
        return freeCatalog || AppPreferences.getInstance().isPremium()
                || (item.getIsFree() != null && item.getIsFree().intValue() == 1);
    }

    /** A tap on an image of the grid. */
    public static void onImageClick(final CatalogFragment page, ImageItem item) {
        final BackgroundFragment host = (BackgroundFragment) page.getParentFragment();
        // Nothing happens without a usable page, a host, an item and an original URL.
        if (!isUsable(page) || host == null || item == null || item.getOriginalImg() == null) {
            return;
        }
        if (!isUnlocked(page, item)) {
            // Records which image the ad is for; an item without an id is stored as -1.
            page.selectedImgId = item.getImgId() != null ? item.getImgId().intValue() : -1;
            // When offline, the user sees the connection error and no ad is tried.
            if (!StickerSettings.isNetworkAvailable()) {
                host.showSnackbar(page.getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect));
                return;
            }
            // Shows the ad if one is loaded, otherwise asks the host to retry; anything thrown is
            // printed and swallowed instead of propagating from the tap.
            try {
                if (AdManager.getInstance().isAdLoadedRewardedAd()) {
                    AdManager.getInstance().showRewardedAd(host, page.getActivity());
                } else {
                    AdManager.getInstance().showRetryRewardedAd(host);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return;
        }
        String original = item.getOriginalImg();
        // The extension is compared case-insensitively, so ".MP4" also opens the preview.
        if ("mp4".equalsIgnoreCase(PathUtils.getExtension(original))) {
            // With no arguments, an empty bundle supplies the defaults: portrait orientation,
            // false, and 0 for the ratio and size floats.
            Bundle args = page.getArguments() != null ? page.getArguments() : new Bundle();
            Intent intent = new Intent(page.getActivity(), PreviewActivity.class);
            intent.putExtra("img_path", original);
            intent.putExtra("img_path_thumbnail", item.getCompressedImg());
            intent.putExtra("orientation", args.getInt("orientation", ApiEndpoints.ORIENTATION_PORTRAIT));
            intent.putExtra("is_from_sticker", 0);
            intent.putExtra("selected_create_your_own", args.getBoolean("selected_create_your_own", false));
            intent.putExtra("sample_width", args.getFloat("sample_width"));
            intent.putExtra("sample_height", args.getFloat("sample_height"));
            intent.putExtra("image_ratio_width", args.getFloat("image_ratio_width"));
            intent.putExtra("image_ratio_height", args.getFloat("image_ratio_height"));
            intent.putExtra("video_id", String.valueOf(item.getImgId()));
            intent.putExtra("cat_id", page.catalogId);
            // Only unlocked items get this far, so the preview is told the item is free.
            intent.putExtra("is_free", true);
            intent.putExtra("bg_video", true);
            page.startActivityForResult(intent, REQUEST_PREVIEW);
            return;
        }
        // The spinner stays until the download callback runs.
        page.progressBar.setVisibility(View.VISIBLE);
        // The download goes to a "backgrounds" folder in the app's internal files directory.
        File folder = new File(page.getActivity().getFilesDir(), "backgrounds");
        ImageDownloader.download(page.getActivity(), original, folder, localPath -> {
            if (!isUsable(page)) {
                return;
            }
            page.progressBar.setVisibility(View.GONE);
            // A null local path means the download failed, so the connection error is shown
            // instead of opening the editor.
            if (localPath == null) {
                host.showSnackbar(page.getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect));
                return;
            }
            host.openEditor(localPath);
        });
    }

    /** The preview's answer: a chosen background or an opened editor closes the picker. */
    public static void onActivityResult(CatalogFragment page, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored here.
        if (requestCode == REQUEST_PREVIEW) {
            Activity activity = page.getActivity();
            BackgroundActivityPortrait.onPreviewResult(activity, resultCode, data);
        }
    }

    /** The grid of the catalog's images; a locked one shows a lock mark. */
    public static final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter reads the page's imageList directly, so changes to the list must be followed
         * by a notify call, as load does.
         */
        public final CatalogFragment page;

        public ImageAdapter(CatalogFragment page) {
            this.page = page;
        }

        @Override
        public int getItemCount() {
            return page.imageList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(com.admaker.videoeditor.R.layout.item_background_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // load adds only ImageItem entries, which this cast relies on.
            ImageItem item = (ImageItem) page.imageList.get(position);
            ImageView image = holder.itemView.findViewById(com.admaker.videoeditor.R.id.imgBackground);
            TextView lock = holder.itemView.findViewById(com.admaker.videoeditor.R.id.txtLocked);
            // Uses the compressed image as the thumbnail when there is one, otherwise the
            // original.
            String thumbnail = item.getCompressedImg() != null ? item.getCompressedImg() : item.getOriginalImg();
            Glide.with(image.getContext()).load(thumbnail).centerCrop().into(image);
            lock.setVisibility(isUnlocked(page, item) ? View.GONE : View.VISIBLE);
            // The listener is set again on every bind, because holders are recycled for other
            // positions.
            holder.itemView.setOnClickListener(v -> onImageClick(page, item));
        }
    }
}
