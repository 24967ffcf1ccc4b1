/*
 * Fragment that lists the content server's fonts and follows their downloads. onAttach keeps the
 * context and builds fileUtils, onCreateView builds the list and its adapter, and onViewCreated
 * starts loadData. loadData posts a Volley request whose reply goes to FontListResponseListener,
 * after which every row is redrawn. Each finished download calls onDownloadComplete or
 * onDownloadError; both count toward total, and the progress bar hides once all downloads are
 * done.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;

import java.io.File;
import java.util.ArrayList;

/**
 * The font picker list: the content server's fonts (getFontList, FontListResponseListener), each
 * made available in its catalog's cache folder. The list shows each font's name and whether its
 * file is ready; a progress bar follows the downloads.
 */
public class FontPickerFragment extends Fragment implements DownloadCallback.Receiver {
    public static final String TAG = "FontPickerFragment";

    public Activity activity;
    public Context context;

    /** The fonts listed (FontItem). */
    public final ArrayList items = new ArrayList();
    /** The font files downloaded or moved into the cache by this load, as file URIs. */
    public final ArrayList<String> installedPaths = new ArrayList<>();
    /**
     * downloadedCount counts successful downloads and completedCount counts downloads that ended
     * either way; total, which this class never sets, is the number of downloads expected. With
     * total left at 0, the first finished download hides the bar.
     */
    public int downloadedCount;
    public int completedCount;
    public int total;
    /** The app's files; the list's file work is skipped while it is null. */
    public FileUtils fileUtils;

    public RecyclerView listFonts;
    public ProgressBar progressBar;
    public TextView errorText;
    /**
     * Records only the last value passed to setFontReady; rows take their ready mark from
     * isCached, not from this flag.
     */
    public boolean fontReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // activity is set only when the context is an Activity; otherwise it stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        fileUtils = new FileUtils(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.admaker.videoeditor.R.layout.fragment_font_picker, container, false);
        listFonts = view.findViewById(com.admaker.videoeditor.R.id.listFonts);
        progressBar = view.findViewById(com.admaker.videoeditor.R.id.progressBar);
        errorText = view.findViewById(com.admaker.videoeditor.R.id.txtError);
        listFonts.setLayoutManager(new LinearLayoutManager(context));
        listFonts.setAdapter(new FontRowAdapter());
        // Tapping the error text retries the load and shows the progress again.
        errorText.setOnClickListener(v -> loadData(true));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only once the views exist, because loadData and its callbacks use
        // progressBar, errorText and listFonts.
        loadData(true);
    }

    /**
     * Loads the list again; true shows the progress while loading.
     */
    public void loadData(boolean showProgress) {
        // Returns early when the fragment is not added or BitmapUtils.isUsable rejects the
        // context, so a retry tapped during teardown does nothing.
        if (!BitmapUtils.isUsable(context) || !isAdded()) {
            return;
        }
        if (showProgress && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        // Hides any earlier error before the new attempt.
        showError(false);
        // Posts "{}" as the body and parses the reply into FontListResponse; on success the reply
        // is handed to FontListResponseListener, and then every row is redrawn so that whatever
        // that listener changed in items is shown. Any error shows the retry text.
        GsonRequest<FontListResponse> request = new GsonRequest<>(ApiEndpoints.fontListUrl, "{}", FontListResponse.class, null,
                response -> {
                    new FontListResponseListener(this).onResponse(response);
                    if (listFonts != null && listFonts.getAdapter() != null) {
                        listFonts.getAdapter().notifyDataSetChanged();
                    }
                },
                error -> showError(true));
        // Caching is turned off, so every load asks the server again.
        request.setShouldCache(false);
        // The first DefaultRetryPolicy argument is the initial timeout in milliseconds, taken from
        // ApiEndpoints.RETRY_COUNT; the retry count and backoff keep Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.RETRY_COUNT.intValue(),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NetworkHelper.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }

    /** Shows (true) or hides the error text with its retry. */
    public void showError(boolean show) {
        if (errorText == null) {
            return;
        }
        errorText.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the error also hides the progress bar; hiding the error leaves the bar as it is.
        if (show && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** The download progress in percent. */
    public void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    /** A font file is in place: the list shows it ready, and the progress goes once all are. */
    public void setFontReady(boolean ready) {
        fontReady = ready;
        // Every call counts one download as finished, whether it passes true or false. Example:
        // with total 3, the third call hides the bar.
        completedCount++;
        if (progressBar != null && completedCount >= total) {
            progressBar.setVisibility(View.GONE);
        }
        if (listFonts != null && listFonts.getAdapter() != null) {
            listFonts.getAdapter().notifyDataSetChanged();
        }
    }

    /** A font download of this list ended (DownloadCallback kind 23). */
    @Override
    public void onDownloadComplete(String dirPath, String fileName) {
        // Records the file as a URI, jumps the bar to 100 and then goes through setFontReady,
        // which counts the download as completed; downloadedCount is kept separately so that
        // errors can tell whether anything succeeded.
        downloadedCount++;
        installedPaths.add(BitmapUtils.toUri(dirPath + "/" + fileName));
        setProgress(100);
        setFontReady(true);
    }

    @Override
    public void onDownloadError(String message) {
        // A failure counts as completed too, so the bar still hides after the last download. The
        // error text shows only when nothing at all arrived: no installed paths, no downloads and
        // no listed fonts.
        completedCount++;
        if (completedCount >= total) {
            showError(installedPaths.isEmpty() && downloadedCount == 0 && items.isEmpty());
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /** True when the font's file is in its catalog's cache folder. */
    public static boolean isCached(FontItem font) {
        // A null font, catalog id or file name gives false before any disk check. The path is
        // fontCacheDir/catalogId/fontFile; for example, catalog 7 and a.ttf are looked up as
        // 7/a.ttf under the cache folder.
        return font != null && font.getCatalogId() != null && font.getFontFile() != null
                && new File(FontManager.fontCacheDir + "/" + font.getCatalogId() + "/" + font.getFontFile()).isFile();
    }

    /** One row per font: its name and whether it is ready. */
    private final class FontRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // The padding is in raw pixels, not dp.
            row.setPadding(24, 24, 24, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each entry is cast to FontItem. Fonts whose file is not yet cached get a trailing
            // ellipsis after their name.
            FontItem font = (FontItem) items.get(position);
            ((TextView) holder.itemView).setText(font.getFontName() + (isCached(font) ? "" : " …"));
        }
    }
}
