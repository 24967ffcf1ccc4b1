/*
 * Acts as one shared callback object for many listener interfaces across the app. Each instance
 * holds a kind code and a target, and every callback casts the target to the type it expects, so
 * an instance only works for the callbacks that match what it was built with. The kind picks the
 * branch in onDialogAction and toString, and in the int constructor it picks the starting target.
 * Apart from UI callbacks, addSorted, mergeFrom and toString kind 5 treat the target as a
 * LinkedList of TimedEntry sorted by timing order. The byte-array constructor and readShortAt
 * treat the target as a big-endian ByteBuffer.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistry;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.ump.FormError;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class ActionDispatcher implements DialogActionListener,
        ResultSupplier, PositionListener, ProgressListener, MessageListener, CompletionListener, ListLoadListener, InstanceFactory, ConsentCallback,
        AssetSourceFactory, LoadListener, StockVideoClickListener, AdvertiseClickListener, OnApplyWindowInsetsListener, ItemCheckListener, ItemViewClickListener, ResultListener,
        ResourceTranscoder, LoaderFactory, RefreshListener, ItemNameClickListener, ItemClickListener {
    /**
     * Branch selector read by onDialogAction, onMessage and toString; the int constructor also
     * uses it to choose the initial target.
     */
    public final int kind;
    /**
     * Object the callbacks act on. Each method casts it to its own expected type, so a mismatch
     * throws ClassCastException at the call. It is not final because addSorted and mergeFrom
     * create a LinkedList here on first use.
     */
    public Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void reportMessage(String message) {
    }

    @Override
    public void onDialogAction(DialogInterface dialogInterface, int i) {
        // Kinds not listed below fall through to the PermissionHelper branch.
        switch (kind) {
            // Acts on the positive button only. It cancels the dialog and, if the fragment is
            // still added to a valid activity, opens the system app-details settings page for this
            // package with request code 456. Failures are printed, not rethrown.
            case 3: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    dialogInterface.cancel();
                    PermissionFragment permissionFragment = (PermissionFragment) target;
                    permissionFragment.getClass();
                    try {
                        if (AppUtils.isValidContext(permissionFragment.activity) && permissionFragment.isAdded()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", permissionFragment.activity.getPackageName(), null));
                            permissionFragment.activity.startActivityForResult(intent, 456);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // The negative button resets DeviceUtils state. The positive button resets it and also
            // dismisses the fragment, allowing state loss so the dismissal also works after state
            // is saved. Any other button is ignored.
            case 20: {
                if (i != DialogInterface.BUTTON_NEGATIVE) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        DeviceUtils.resetState();
                        ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) target;
                        if (AudioPickerUtils.isActivityValid(confirmDialog.activity) && confirmDialog.isAdded()) {
                            confirmDialog.dismissAllowingStateLoss();
                        }
                    }
                } else {
                    DeviceUtils.resetState();
                }
                break;
            }
            // Same settings flow for the font screen, with request code 101; dialogInterface may
            // be null here, so both button paths guard the cancel.
            case 24: {
                if (i != DialogInterface.BUTTON_NEGATIVE) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        ObFontMainActivity fontActivity = (ObFontMainActivity) target;
                        fontActivity.getClass();
                        try {
                            if (BitmapUtils.isActivityValid(fontActivity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", fontActivity.getPackageName(), null));
                                fontActivity.startActivityForResult(intent, 101);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                break;
            }
            // Settings flow for the stock video preview with request code 123; unlike kind 24,
            // this path calls cancel without a null check.
            case 28: {
                if (i != DialogInterface.BUTTON_NEGATIVE) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.cancel();
                        ObStockVidPreviewPortraitActivity previewActivity = (ObStockVidPreviewPortraitActivity) target;
                        previewActivity.getClass();
                        try {
                            if (StockVideoUtils.isActivityAlive(previewActivity)) {
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", previewActivity.getPackageName(), null));
                                previewActivity.startActivityForResult(settingsIntent, 123);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    dialogInterface.cancel();
                }
                break;
            }
            // The default branch expects a PermissionHelper. Its context is checked and supplies
            // the package name, while its host launches the settings screen with request code 123.
            default: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    dialogInterface.cancel();
                    PermissionHelper permissionHelper = (PermissionHelper) target;
                    permissionHelper.getClass();
                    try {
                        if (AppUtils.isValidContext(permissionHelper.context)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", permissionHelper.context.getPackageName(), null));
                            permissionHelper.host.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the target itself typed as an ActivityResultRegistry; the cast fails at once if this
     * instance was built around anything else.
     */
    @Override
    public Object apply() {
        return (ActivityResultRegistry) target;
    }

    /**
     * Posting to the panel's root view queues the update on the UI thread, whatever thread reports
     * the position.
     */
    @Override
    public void onPositionChanged(int position) {
        ((ProgressPanel) target).rootView.post(new MultiTaskRunnable(position, 1, this));
    }

    @Override
    public void onProgressVisibilityChanged(boolean visible) {
        ProgressPanel panel = (ProgressPanel) target;
        // Visibility is set only when it differs, which avoids redundant layout passes.
        if (visible) {
            if (panel.progressView.getVisibility() != View.VISIBLE) {
                panel.progressView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (panel.progressView.getVisibility() != View.GONE) {
            panel.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the list ordered by timing.order: the entry goes before the first entry with a
     * strictly larger order, so entries with equal order keep their arrival order. Example: orders
     * [1, 3, 5] plus a new 3 inserts at index 2, giving [1, 3, new 3, 5]. The list is created here
     * when target is null.
     */
    public void addSorted(TimedEntry entry) {
        if (((LinkedList) target) == null) {
            target = new LinkedList();
        }
        ListIterator listIterator = ((LinkedList) target).listIterator();
        while (listIterator.hasNext()) {
            // nextIndex is read before next() so that it still points at the element being
            // compared, which is where the new entry must be inserted.
            int nextIndex = listIterator.nextIndex();
            if (((TimedEntry) listIterator.next()).timing.order > entry.timing.order) {
                ((LinkedList) target).add(nextIndex, entry);
                return;
            }
        }
        ((LinkedList) target).add(entry);
    }

    @Override
    public void onMessage(String str) {
        if (this.kind != 17) {
            throw null;
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Hands the loaded list to the UI thread through ListUpdateRunnable, but only while the
     * fragment is added to a valid activity.
     */
    @Override
    public void onListLoaded(List list) {
        CatalogFragment catalogFragment = (CatalogFragment) target;
        try {
            // Dereferences the list up front: a null list throws here, the catch prints it, and
            // nothing is posted.
            list.size();
            if (AppUtils.isValidContext(catalogFragment.activity) && catalogFragment.isAdded()) {
                catalogFragment.activity.runOnUiThread(new ListUpdateRunnable(17, this, list));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh DownloadHandler on each call from the ItemSetter's store and callback fields.
     */
    @Override
    public Object newInstance() {
        return new DownloadHandler((DataStore) ((ItemSetter) target).store, (DownloadCallback) ((ItemSetter) target).callback);
    }

    /**
     * Only logs. A non-null form error is written with its code and message, followed by whether
     * the consent information currently allows ad requests; nothing else is started here.
     */
    @Override
    public void onConsentGatheringComplete(FormError formError) {
        if (formError != null) {
            AdLogger.debug("GG", " ** consentGatheringComplete: Getting Error  --> ");
            AdLogger.debug("GG", formError.getErrorCode() + ": " + formError.getMessage());
        }
        ConsentManager consentManager = ConsentManager.getInstance(((AdManager) target).context);
        consentManager.getClass();
        AdLogger.debug("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            AdLogger.debug("GG", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AdLogger.debug("GG", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * Wraps the given asset path in an AssetFileSource; the manager and path are passed through
     * unchanged.
     */
    @Override
    public FileSource createSource(AssetManager assetManager, String str) {
        return new AssetFileSource(assetManager, str, 1);
    }

    /**
     * The load result is not read; it only triggers a UiRunnable on the UI thread while the
     * fragment is still added to a valid activity.
     */
    @Override
    public void onLoaded(LoadResult result) {
        MediaListFragment mediaListFragment = (MediaListFragment) target;
        if (AudioPickerUtils.isActivityValid(mediaListFragment.activity) && mediaListFragment.isAdded()) {
            mediaListFragment.activity.runOnUiThread(new UiRunnable(2));
        }
    }

    /**
     * With showInfo false, the video is selected and either opened or preceded by an interstitial.
     * With showInfo true, a dialog shows the video's author, source and tags. Both paths that act
     * on a video reset the sticker settings first.
     */
    @Override
    public void onStockVideoClick(boolean showInfo, StockVideo video) {
        StockVideoListFragment videoFragment = (StockVideoListFragment) target;
        // A click is dropped while the flag is set. The flag is cleared by the fragment's unlock
        // runnable, posted 500 ms later, and nothing is scheduled if the handler or the runnable
        // is null.
        if (videoFragment.clickLocked) {
            return;
        }
        videoFragment.clickLocked = true;
        Handler handler = videoFragment.clickHandler;
        if (handler != null && videoFragment.unlockRunnable != null) {
            handler.postDelayed(videoFragment.unlockRunnable, 500L);
        }
        if (!showInfo) {
            videoFragment.selectedVideo = video;
            if (video != null) {
                StickerSettings.reset();
                // Ad-free users go straight to the video. Others get an interstitial with the
                // fragment as its listener, and only while the activity is alive.
                if (StockVideoConfig.getInstance().adFree) {
                    videoFragment.openSelectedVideo();
                    return;
                } else {
                    if (StockVideoUtils.isActivityAlive(videoFragment.activity)) {
                        AdManager.getInstance().showInterstitialAd(videoFragment.activity, videoFragment, AdPlacement.INSIDE_EDITOR, false);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        StickerSettings.reset();
        try {
            if ((video instanceof StockVideo) && StockVideoUtils.isActivityAlive(videoFragment.activity) && video != null) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(videoFragment.activity, StyleIds.obStockVidCustomDialogStyle);
                View inflate = videoFragment.getLayoutInflater().inflate(LayoutIds.ob_stock_vid_info_dialog, null);
                alertDialogBuilder.setView(inflate);
                alertDialogBuilder.setCancelable(false);
                videoFragment.txtSource = (TextView) inflate.findViewById(ViewIds.txtSource);
                videoFragment.txtBy = (TextView) inflate.findViewById(ViewIds.txtBy);
                videoFragment.tagList = (RecyclerView) inflate.findViewById(ViewIds.txtTag);
                TextView textView = (TextView) inflate.findViewById(ViewIds.btnClose);
                // Tags arrive as one comma-separated string, and the regex also strips spaces
                // around each comma, so "a , b,c" becomes [a, b, c].
                ArrayList arrayList = new ArrayList(Arrays.asList(video.getTags().split("\\s*,\\s*")));
                videoFragment.tagList.setLayoutManager(new LinearLayoutManager(videoFragment.activity, LinearLayoutManager.HORIZONTAL, false));
                TagAdapter tagAdapter = videoFragment.tagAdapter = new TagAdapter(arrayList, 1);
                videoFragment.tagList.setAdapter(tagAdapter);
                videoFragment.tagAdapter.notifyDataSetChanged();
                videoFragment.txtBy.setText(video.getUser());
                videoFragment.txtSource.setText("Pixabay");
                // OR-ing the underline flag in keeps any flags already set.
                videoFragment.txtBy.setPaintFlags(videoFragment.txtBy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                videoFragment.txtSource.setPaintFlags(videoFragment.txtSource.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The dialog sits in a one-element array so that every listener below shares the
                // same reference and acts on the same dialog instance.
                PurchaseDialogHolder[] dialogs = {alertDialogBuilder.create()};
                dialogs[0].show();
                dialogs[0].setCancelable(false);
                videoFragment.tagAdapter.listener = new ExportChoiceListener(videoFragment, 23, dialogs, false);
                videoFragment.txtBy.setOnClickListener(new MultiTargetClickListener(videoFragment, 14, video, dialogs));
                videoFragment.txtSource.setOnClickListener(new MultiClickListener(15, videoFragment, dialogs));
                textView.setOnClickListener(new DialogCloseListener(dialogs, 1));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the ad has an id and a URL of at least two characters. If no app can open the
     * URL, a toast is shown instead of crashing, and the ad status update runs in both cases.
     */
    @Override
    public void onAdvertiseClick(AdvertiseInfo advertiseInfo) {
        AdvertiseAdapter advertiseAdapter = (AdvertiseAdapter) target;
        if (advertiseInfo.getAdsId() != null && advertiseInfo.getUrl() != null && advertiseInfo.getUrl().length() > 1) {
            try {
                AudioPickerUtils.openUrl(advertiseAdapter.context, advertiseInfo.getUrl());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(advertiseAdapter.context, StringIds.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AdvertiseDataManager.getInstance().updateAdStatus(advertiseInfo.getAdsId(), 7, true);
        }
    }

    /**
     * Inserts each of the other instance's entries through addSorted, so the result stays ordered
     * by timing.order and the other's entries land after equal-order entries already here. A null
     * source list leaves this one unchanged.
     */
    public void mergeFrom(ActionDispatcher other) {
        if (((LinkedList) other.target) == null) {
            return;
        }
        if (((LinkedList) target) == null) {
            target = new LinkedList();
        }
        Iterator it = ((LinkedList) other.target).iterator();
        while (it.hasNext()) {
            addSorted((TimedEntry) it.next());
        }
    }

    /**
     * The view argument is ignored; the insets go through the CoordinatorLayout target's own
     * dispatch, and its result is returned.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets((CoordinatorLayout) target, insets);
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    @Override
    public void onItemClick(int i, String str) {
    }

    /**
     * Debounced card click. The lock is set first, then a Handler on the calling thread's looper
     * and the unlock runnable are created if missing, and the unlock is posted 500 ms later.
     */
    @Override
    public void onItemClick(int i, Object obj) {
        CardListFragment cardFragment = (CardListFragment) target;
        try {
            if (cardFragment.clickLocked) {
                return;
            }
            cardFragment.clickLocked = true;
            if (cardFragment.clickHandler == null) {
                cardFragment.clickHandler = new Handler();
            }
            if (cardFragment.unlockRunnable == null) {
                cardFragment.unlockRunnable = new TaskRunner(this, 26);
            }
            Handler handler = cardFragment.clickHandler;
            if (handler != null && cardFragment.unlockRunnable != null) {
                handler.postDelayed(cardFragment.unlockRunnable, 500L);
            }
            // A null or non-DesignJson item still engages the click lock but does nothing else.
            if (obj != null && (obj instanceof DesignJson)) {
                obj.toString();
                cardFragment.selectedCard = (DesignJson) obj;
                if (AppUtils.isValidContext(cardFragment.activity) && cardFragment.isAdded()) {
                    NEWBusinessCardMainActivity cardActivity = (NEWBusinessCardMainActivity) cardFragment.activity;
                    cardActivity.getClass();
                    // Premium users get the fragment refresh right away; others see an
                    // interstitial for the card-click placement, with the activity as listener.
                    if (AppPreferences.getInstance().isPremium()) {
                        cardActivity.refreshCurrentFragment();
                    } else if (AppUtils.isValidContext(cardActivity)) {
                        AdManager.getInstance().showInterstitialAd(cardActivity, cardActivity, AdPlacement.CARD_CLICK, true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean result is only cast, not used. The category list fades in over 700 ms, is
     * refreshed, and jumps to the stored selected position.
     */
    @Override
    public void onResult(Object obj) {
        Boolean result = (Boolean) obj;
        StickerCategoryAdapter categoryAdapter = ((StickerFragment) target).categoryAdapter;
        if (categoryAdapter != null) {
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(categoryAdapter.recyclerView);
            categoryAdapter.notifyDataSetChanged();
            categoryAdapter.recyclerView.scrollToPosition(StickerSettings.selectedPosition);
            // findViewHolderForAdapterPosition returns null when that row is not laid out, and the
            // instanceof check rejects null, so the inner scroll is skipped in that case.
            RecyclerView.ViewHolder viewHolder = categoryAdapter.recyclerView.findViewHolderForAdapterPosition(StickerSettings.selectedPosition);
            if (viewHolder instanceof StickerCategoryHolder) {
                StickerCategoryHolder categoryHolder = (StickerCategoryHolder) viewHolder;
                int childPosition = StickerSettings.selectedChildPosition;
                // A value of -1 in selectedChildPosition skips the inner scroll.
                if (childPosition != -1) {
                    categoryHolder.stickerList.smoothScrollToPosition(childPosition);
                }
            }
        }
    }

    /**
     * Null input stays null; otherwise the bitmap resource is wrapped as a lazily created drawable
     * using the target Resources.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource == null ? null : LazyBitmapDrawableResource.obtain((Resources) target, resource);
    }

    /**
     * Absolute big-endian read that leaves the buffer position alone. Example: for a 6-byte buffer
     * at position 0, pos 4 reads bytes 4 and 5, while pos 5 leaves only one byte and returns -1.
     */
    public short readShortAt(int pos) {
        ByteBuffer bb = (ByteBuffer) target;
        return (bb.remaining() - pos) >= 2 ? bb.getShort(pos) : (short) -1;
    }

    /**
     * Always hides the progress first. A null selection only logs an error. When ads are off, or
     * the fragment is not added to a valid activity, the font is applied at once. Otherwise the
     * activity is set to adScreen 1 and an interstitial is shown with the activity as listener.
     */
    public void showInterstitial(Object obj) {
        FontListFragment fontFragment = (FontListFragment) target;
        FontListFragment.hideProgress(fontFragment);
        fontFragment.selectedFont = (FontItem) obj;
        FontItem fontItem = fontFragment.selectedFont;
        if (fontItem == null) {
            FileDownloader.error(FontListFragment.TAG, "onClick: something wrong");
            return;
        }
        if (FontManager.getInstance().adFree || !FontManager.getInstance().interstitialEnabled) {
            FileDownloader.debug(FontListFragment.TAG, "onClick: ");
            fontFragment.applyFont(fontFragment.selectedFont);
            return;
        }
        if (BitmapUtils.isActivityValid(fontFragment.activity) && fontFragment.isAdded()) {
            FileDownloader.debug(FontListFragment.TAG, "onClick: isInterstitialAdShow");
            ObFontMainActivity fontActivity = (ObFontMainActivity) fontFragment.activity;
            fontActivity.getClass();
            FileDownloader.debug(ObFontMainActivity.TAG, "showAd: showAdScreen: 1");
            fontActivity.adScreen = 1;
            if (FontManager.getInstance().adFree || !FontManager.getInstance().interstitialEnabled) {
                fontActivity.continueAfterAd();
                return;
            } else {
                if (BitmapUtils.isActivityValid(fontActivity)) {
                    AdManager.getInstance().showInterstitialAd(fontActivity, fontActivity, AdPlacement.INSIDE_EDITOR, false);
                    return;
                }
                return;
            }
        }
        FileDownloader.debug(FontListFragment.TAG, "onClick: ");
        fontFragment.applyFont(fontFragment.selectedFont);
    }

    /**
     * The image loader argument is not used; the loader reads from the target AssetManager and
     * receives this instance as its factory.
     */
    @Override
    public DataLoader createLoader(ImageLoader imageLoader) {
        return new AssetDataLoader(0, (AssetManager) target, this);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Prints each TimedEntry on its own line with a trailing newline, so two entries give
            // "a\nb\n"; with no list it returns "". Kinds without a case use Object's default
            // form.
            case 5: {
                if (((LinkedList) target) == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = ((LinkedList) target).iterator();
                while (it.hasNext()) {
                    sb.append(((TimedEntry) it.next()).toString());
                    sb.append('\n');
                }
                return sb.toString();
            }
            case 15: {
                ExitDialogListener cache = (ExitDialogListener) target;
                synchronized (cache) {
                    int misses = 0;
                    int requests = 0 + misses;
                    return "LruCache[maxSize=" + 16 + ",hits=" + 0 + ",misses=" + misses + ",hitRate=" + (requests != 0 ? (0 * 100) / requests : 0) + "%]";
                }
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onRefresh() {
        ((LearnDesignFragment) target).refreshList();
    }

    /**
     * Kind 12 holds an unmodifiable copy of the tag entries. The mappings are copied into a new
     * HashMap, so later changes to the collection's map do not show here.
     */
    public ActionDispatcher(TagCollection tagCollection) {
        this.kind = 12;
        this.target = Collections.unmodifiableMap(new HashMap(tagCollection.entries));
    }

    /**
     * Kinds 15 and 16 get their own target objects. Any other kind starts with a null target,
     * which suits kind 5 because addSorted creates the list on first use.
     */
    public ActionDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 15: {
                this.target = new ExitDialogListener(7);
                return;
            }
            case 16: {
                this.target = new DebounceTimer(500L);
                return;
            }
            default:
                this.target = null;
        }
    }

    /**
     * Kind 8 wraps the array without copying, so later writes to bytes are visible to reads. Byte
     * order is big-endian and only the first length bytes are readable; a length beyond the array
     * makes limit throw IllegalArgumentException.
     */
    public ActionDispatcher(byte[] bytes, int length) {
        this.kind = 8;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }
}
