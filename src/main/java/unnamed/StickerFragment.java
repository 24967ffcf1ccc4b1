package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ui.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sticker picker page: sticker categories (the content server's catalogs of the sticker
 * sub-category), each with its own row of stickers. A tapped sticker is copied into the app's
 * sticker folder and shown in PreviewActivity, started from the host activity with request code
 * 1712 so that the host's relay sees that code; the host then returns "img_path" to the editor.
 */
public class StickerFragment extends BaseFragment {
    public static final int REQUEST_STICKER = 1712;

    public StickerCategoryAdapter categoryAdapter;

    /** The screen that opened this page in place (the editor), or null in the sticker screens. */
    public Object callback;

    public Activity activity;
    public int orientation = ApiEndpoints.ORIENTATION_PORTRAIT;
    public final ArrayList<Catalog> catalogs = new ArrayList<>();
    /** The stickers of each catalog, by catalog id. */
    public final HashMap<Integer, ArrayList<ImageItem>> stickers = new HashMap<>();
    public RecyclerView categoryList;
    public ProgressBar progressBar;
    public TextView emptyText;
    /** True while a tapped sticker is being copied, so a second tap waits. */
    public boolean opening;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("orientation", orientation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.fragment_sticker_list, container, false);
        categoryList = view.findViewById(com.admaker.videoeditor.R.id.listAllSticker);
        progressBar = view.findViewById(com.admaker.videoeditor.R.id.progressBar);
        emptyText = view.findViewById(com.admaker.videoeditor.R.id.txtEmpty);
        categoryList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.recyclerView = categoryList;
        categoryList.setAdapter(categoryAdapter);
        emptyText.setOnClickListener(v -> loadCatalogs());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (catalogs.isEmpty()) {
            loadCatalogs();
        }
    }

    private boolean isUsable() {
        return AppUtils.isActivityValid(activity) && isAdded();
    }

    private HashMap<String, String> authHeaders() {
        return TemplateApi.authHeaders(AppPreferences.getInstance().getAccessToken());
    }

    private void send(GsonRequest request) {
        TemplateApi.send(activity, request);
    }

    /** Asks for the sticker catalogs, first for a guest token when there is none. */
    public void loadCatalogs() {
        if (!isUsable()) {
            return;
        }
        showProgress();
        String token = AppPreferences.getInstance().getAccessToken();
        if (token == null || token.isEmpty()) {
            TemplateApi.fetchToken(activity, this::loadCatalogs, message -> showError());
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(Integer.parseInt(getString(com.admaker.videoeditor.R.string.sticker_sub_cat_id)));
        send(new GsonRequest<>(ApiEndpoints.catalogsUrl, new Gson().toJson(body), CatalogListResponse.class, authHeaders(), response -> {
            if (!isUsable()) {
                return;
            }
            catalogs.clear();
            if (response != null && response.getData() != null && response.getData().getCatalogList() != null) {
                catalogs.addAll(response.getData().getCatalogList());
            }
            categoryAdapter.notifyDataSetChanged();
            if (catalogs.isEmpty()) {
                showError();
                return;
            }
            progressBar.setVisibility(View.GONE);
            for (Catalog catalog : catalogs) {
                loadStickers(catalog.getCatalogId());
            }
        }, error -> {
            if (error instanceof com.android.volley.AuthFailureError) {
                AppPreferences.getInstance().setAccessToken("");
                loadCatalogs();
            } else {
                showError();
            }
        }));
    }

    /** Asks for the stickers of one catalog (its first page of 100). */
    public void loadStickers(final Integer catalogId) {
        if (catalogId == null || !isUsable()) {
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setCatalogId(catalogId);
        body.setPage(1);
        body.setItemCount(100);
        send(new GsonRequest<>(ApiEndpoints.imagesByCatalogUrl, new Gson().toJson(body), ImageListResponse.class, authHeaders(), response -> {
            if (!isUsable()) {
                return;
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            if (response != null && response.getData() != null && response.getData().getResult() != null) {
                items.addAll(response.getData().getResult());
            }
            stickers.put(catalogId, items);
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogId.equals(catalogs.get(i).getCatalogId())) {
                    categoryAdapter.notifyItemChanged(i);
                }
            }
        }, error -> {
            if (error != null) {
                error.printStackTrace();
            }
        }));
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (progressBar != null && isUsable()) {
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A sticker was tapped: it is copied into the sticker folder and shown in the preview screen.
     */
    public void onStickerClick(int categoryPosition, int stickerPosition, ImageItem item) {
        if (opening || item == null || item.getOriginalImg() == null || !isUsable()) {
            return;
        }
        StickerSettings.selectedPosition = categoryPosition;
        StickerSettings.selectedChildPosition = stickerPosition;
        opening = true;
        progressBar.setVisibility(View.VISIBLE);
        File folder = new File(activity.getFilesDir(), "stickers");
        ImageDownloader.download(activity, item.getOriginalImg(), folder, localPath -> {
            opening = false;
            if (!isUsable()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            if (localPath == null) {
                AppUtils.showMessage(activity, categoryList, getString(com.admaker.videoeditor.R.string.err_no_unable_to_connect));
                return;
            }
            Intent intent = new Intent(activity, PreviewActivity.class);
            intent.putExtra("img_path", localPath);
            intent.putExtra("orientation", orientation);
            intent.putExtra("is_from_sticker", 1);
            intent.putExtra("is_free", true);
            // Started from the host activity, not from this fragment: with fragment 1.6.2 a
            // fragment's request arrives at the activity under another code, and the host's relay
            // recognises the result only by 1712.
            activity.startActivityForResult(intent, REQUEST_STICKER);
        });
    }

    /** The catalog rows: the catalog name and its stickers in a horizontal list. */
    public static final class CategoryAdapter extends StickerCategoryAdapter {
        public final StickerFragment fragment;

        public CategoryAdapter(StickerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.catalogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.admaker.videoeditor.R.layout.item_sticker_category, parent, false);
            StickerCategoryHolder holder = new StickerCategoryHolder(view);
            holder.stickerList = view.findViewById(com.admaker.videoeditor.R.id.stickerList);
            holder.stickerList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerCategoryHolder holder = (StickerCategoryHolder) viewHolder;
            Catalog catalog = fragment.catalogs.get(position);
            TextView name = holder.itemView.findViewById(com.admaker.videoeditor.R.id.txtCategoryName);
            name.setText(catalog.getName());
            ArrayList<ImageItem> items = fragment.stickers.get(catalog.getCatalogId());
            holder.stickerList.setAdapter(new StickerRowAdapter(fragment, position, items != null ? items : new ArrayList<>()));
        }
    }

    /** The stickers of one catalog. */
    public static final class StickerRowAdapter extends RecyclerView.Adapter<StickerHolder> {
        public final StickerFragment fragment;
        public final int categoryPosition;
        public final ArrayList<ImageItem> items;

        public StickerRowAdapter(StickerFragment fragment, int categoryPosition, ArrayList<ImageItem> items) {
            this.fragment = fragment;
            this.categoryPosition = categoryPosition;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(com.admaker.videoeditor.R.layout.item_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, int position) {
            ImageItem item = items.get(position);
            ImageView image = holder.itemView.findViewById(com.admaker.videoeditor.R.id.imgSticker);
            String thumbnail = item.getCompressedImg() != null ? item.getCompressedImg() : item.getOriginalImg();
            Glide.with(image.getContext()).load(thumbnail).into(image);
            holder.itemView.setOnClickListener(v -> fragment.onStickerClick(categoryPosition, holder.getBindingAdapterPosition(), item));
        }
    }
}
