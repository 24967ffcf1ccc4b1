/*
 * Bundles many unrelated callback interfaces into one class: each instance keeps a target object
 * and a type code, and each callback casts target to the class it expects, so a callback must only
 * be called on an instance whose target has that class. The specialised constructors fix the type
 * themselves (9 for a ContentInfo, 10 for a big-endian ByteBuffer reader, 12 for a media
 * retriever, 13 for a content-provider client, 16 for a rewindable buffered stream), the int
 * constructor builds its own target, and the two-argument one takes both from the caller. onClick,
 * stop, createLoader and toString switch on type; the other callbacks ignore it. getInstance
 * lazily builds one shared instance of type 0.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.admaker.videoeditor.R;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.FormError;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Objects;

/**
 * Shared implementation of several callbacks; {@code type} selects the behaviour
 * and {@code target} holds the object it works on.
 */
public final class WrappedObject implements DialogInterface.OnClickListener, PageAppendListener, CancelListener, ProviderQueryWrapper, DataRewinder, StringEventListener, ContentInfoWrapper, VideoPickListener, ByteReader, ConsentCompleteListener, FontSourceFactory, VideoThumbnailQuery, AdClickListener, OnApplyWindowInsetsListener, ItemClickListener, LoaderFactory, StopListener, ItemObjectClickListener, OnCompleteListener
{
    /**
     * Fallback message-info source used when the reflective lookup in the type-1 constructor
     * fails.
     */
    public static final  GeneratedInfoSource descriptorFactory = new GeneratedInfoSource(1);
    /**
     * Single-column projection used by queryThumbnail; MediaStore's _data column holds a file
     * path.
     */
    public static final  String[] PROJECTION = {"_data"};
    /**
     * Object every callback works on; its class depends on type and on the constructor used, and
     * each method casts it without checking.
     */
    public final        Object target;
    /**
     * Shared instance created on first getInstance call.
     */
    public static WrappedObject instance;
    /**
     * Selects behaviour in the methods that switch on it; the specialised constructors set it
     * themselves.
     */
    public final       int      type;

    /**
     * Builds the target from the type alone: 1 gets a composite of two message-info sources, 15 an
     * ActionDispatcher, and every other value, including the 0 used by getInstance, an
     * InstanceRegistry.
     */
    public WrappedObject(int n)
    {
        this.type = n;
        switch (n)
        {
            case 1:
                MessageInfoSource source;
                try {
                    // Calls the static getInstance of the descriptor-based factory by reflection,
                    // with a null receiver; any failure, such as the class being absent, falls
                    // back to descriptorFactory.
                    source = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class[]) null).invoke((Object[]) null, (Object[]) null);
                } catch (Exception e) {
                    source = descriptorFactory;
                }
                CompositeInfoSource composite = new CompositeInfoSource();
                // The composite keeps the order built here: the default generated source at index
                // 0 and the looked-up or fallback one at index 1.
                MessageInfoSource[] sources = new MessageInfoSource[2];
                sources[0] = GeneratedInfoSource.DEFAULT;
                sources[1] = source;
                composite.sources = sources;
                this.target = composite;
                return;
            case 15:
                this.target = new ActionDispatcher(16);
                return;
            default:
                this.target = new InstanceRegistry();
                return;
        }
    }

    /**
     * Takes target and type from the caller, who must pass a target whose class matches every
     * callback that will run for that type.
     */
    public WrappedObject(Object obj, int type)
    {
        this.type = type;
        this.target = obj;
    }

    /**
     * Wraps the stream for rewinding: marking with a 5242880-byte (5 MiB) limit lets rewindAndGet
     * reset to the start only while no more than that many bytes have been read since.
     */
    public WrappedObject(InputStream inputStream, ArrayPool arrayPool)
    {
        this.type = 16;
        this.target = new RecyclableBufferedInputStream(inputStream, arrayPool);
        ((RecyclableBufferedInputStream) this.target).mark(5242880);
    }

    public WrappedObject(ByteBuffer allocateDirect)
    {
        this.type = 10;
        this.target = allocateDirect;
        // Changes the order on the caller's own buffer; getUInt16 assembles bytes itself, so its
        // result does not depend on this order.
        allocateDirect.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Acquires an unstable provider client for the uri's authority; it is null when no provider
     * matches, a case close and queryProvider both handle. close releases the client.
     */
    public WrappedObject(Context context, Uri uri)
    {
        this.type = 13;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Opens a MediaMetadataRetriever on the file at path. An empty or null path, or a missing
     * file, is printed and leaves target null; if setDataSource throws a RuntimeException,
     * retriever is already assigned, so target holds a retriever with no data source.
     */
    public WrappedObject(String path)
    {
        this.type = 12;
        MediaMetadataRetriever retriever = null;
        try {
            if (TextUtils.isEmpty(path)) {
                throw new RuntimeException("path must be not null !");
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    throw new RuntimeException("path file   not exists !");
                }
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        this.target = retriever;
    }

    public WrappedObject(ContentInfo info)
    {
        this.type = 9;
        // Rejects null here with NullPointerException, so the ContentInfo getters never meet a
        // null target.
        Objects.requireNonNull(info);
        this.target = info;
    }

    /**
     * Logs the cancel request, then asks the DownloadTask target to cancel its download.
     */
    @Override
    public void cancelAction() {
        Log.i("ObMusicListFragment", "Cancel");
        ((DownloadTask) this.target).cancelDownload();
    }

    /**
     * Releases the provider client from the Context/Uri constructor; a null client, left when no
     * provider matched, is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * This getter and getContentInfo, getFlags and getSource serve the type-9 instance and read
     * straight from the wrapped ContentInfo.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * Double-checked lazy creation: the first check avoids locking once instance is set, and the
     * second, inside the lock, stops two threads that both saw null from each creating one.
     */
    public static WrappedObject getInstance() {
        if (instance == null) {
            synchronized (WrappedObject.class) {
                if (instance == null) {
                    instance = new WrappedObject(0);
                }
            }
        }
        return instance;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int getUInt16()
            throws EndOfInputException
    {
        // Reads two bytes with the first as the high byte, since Java evaluates the left operand
        // first: bytes 0x12 then 0x34 give 0x1234 = 4660. If input ends after the first byte, that
        // byte stays consumed and EndOfInputException is thrown.
        return getUInt8() << 8 | this.getUInt8();
    }

    @Override
    public short getUInt8()
            throws EndOfInputException
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() >= 1) {
            // Masking with 255 maps a signed byte such as -1 to 255, keeping results in 0..255; an
            // empty buffer throws EndOfInputException rather than BufferUnderflowException.
            return (short) (255 & byteBuffer.get());
        }
        throw new EndOfInputException();
    }

    /**
     * Handles insets for an ActivityDelegate target: while its action mode view is shown, that
     * view's margins follow the system window insets after computeFitSystemWindows, a status guard
     * view is created or resized to cover the top margin, and unless action mode overlays the
     * content the top inset is reported onward as 0. While the view is hidden, its top margin is
     * reset to 0 and the guard is hidden.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        // flag first tells whether a status guard view exists, then whether the margins need updating
        int flag = 1;
        int visibleValue = View.VISIBLE;
        // Compared with newTop at the end; the insets are replaced only when the top value
        // changed.
        int originalTop = insets.getSystemWindowInsetTop();
        ActivityDelegate delegate = (ActivityDelegate) this.target;
        int newTop = insets.getSystemWindowInsetTop();
        View modeView = delegate.actionModeView;
        int showGuard;
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            if (delegate.actionModeView.isShown()) {
                // Both rects are allocated together on first use and reused by later calls.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.localInsetsRect = new Rect();
                }
                Rect insetsRect = delegate.insetsRect;
                Rect localRect = delegate.localInsetsRect;
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup group = delegate.subDecor;
                // From API 29 a helper runs the fit computation; older releases reach
                // View.computeFitSystemWindows by reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Api29FitHelper.computeFitSystemWindows(group, insetsRect, localRect);
                } else {
                    // The reflective lookup runs at most once per process: methodFetched is set
                    // before the try, so after a failed lookup computeMethod stays null and is
                    // never searched for again.
                    if (!FitSystemWindowsHelper.methodFetched) {
                        FitSystemWindowsHelper.methodFetched = true;
                        try {
                            FitSystemWindowsHelper.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!FitSystemWindowsHelper.computeMethod.isAccessible()) {
                                FitSystemWindowsHelper.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitSystemWindowsHelper.computeMethod;
                    // With no method found, insetsRect keeps the raw system insets set above.
                    if (method != null) {
                        try {
                            method.invoke(group, insetsRect, localRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // The adjusted rect supplies the action mode view's top, left and right margins;
                // its bottom is not used.
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                // Root insets give the guard's side margins; when none are available both default
                // to 0.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(delegate.subDecor);
                int rootLeft;
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getSystemWindowInsetLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getSystemWindowInsetRight();
                }
                int marginsChanged;
                // marginsChanged records whether setLayoutParams is needed, so equal margins cause
                // no relayout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    marginsChanged = 0;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                Context context = delegate.context;
                // The guard is created once, as soon as there is a top inset, as wide as its parent
                // and as high as the top margin. Index -1 appends it last.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    params.leftMargin = rootLeft;
                    params.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, params);
                } else {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        // Guard params are rewritten only when height or a side margin differs,
                        // avoiding needless layout requests.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View currentGuard = delegate.statusGuard;
                // From here flag means a guard exists, and stays 1 only then.
                if (currentGuard == null) {
                    flag = 0;
                }
                // The colour is chosen only while the guard is not yet visible, from the window's
                // light-status-bar flag.
                if (flag != 0 && currentGuard.getVisibility() != View.VISIBLE) {
                    View coloredGuard = delegate.statusGuard;
                    // With a light status bar the light guard colour is used.
                    coloredGuard.setBackgroundColor((coloredGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                            ? ColorCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard_light)
                            : ColorCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard));
                }
                // Without overlay mode the guard covers the status bar area, so the top inset
                // passed on becomes 0.
                if (!delegate.overlayActionMode && flag != 0) {
                    newTop = 0;
                }
                // flag is reused: showGuard takes the guard-exists value and flag becomes
                // marginsChanged for the setLayoutParams check below.
                showGuard = flag;
                flag = marginsChanged;
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                showGuard = 0;
            } else {
                showGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                delegate.actionModeView.setLayoutParams(layoutParams);
            }
        } else {
            // No action mode view or no margin params: only the guard, if any, is hidden.
            showGuard = 0;
        }
        View guardView = delegate.statusGuard;
        if (guardView != null) {
            guardView.setVisibility(showGuard == 0 ? View.GONE : visibleValue);
        }
        // Example: with a top system inset of 63 while the guard is shown and there is no overlay,
        // newTop is 0, so insets with top 0 and the other sides unchanged go onward; otherwise the
        // original insets object is passed through.
        return ViewCompat.onApplyWindowInsets(view, originalTop != newTop ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }

    /**
     * Dialog button handler chosen by type: 6 and 18 open this app's details settings screen on
     * the positive button, 7 may open the store subscriptions page and dismisses on every button,
     * and every other type treats the target as an ObCShapeMainActivity exit dialog.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        switch (this.type) {
            case 6:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    dialogInterface.cancel();
                    SettingsDialogFragment fragment = (SettingsDialogFragment) this.target;
                    try {
                        // The activity and added checks keep the settings screen from starting
                        // from a detached fragment; any throwable is printed and swallowed.
                        if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                            // Request code 123 is what the activity receives with the result.
                            fragment.activity.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            case 7:
                ManageSubscriptionDialog subscriptionDialog = (ManageSubscriptionDialog) this.target;
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        AppUtils.openUrl(subscriptionDialog.context, "https://play.google.com/store/account/subscriptions");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(subscriptionDialog.context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                // Dismiss and the flag reset run for every button, so the dialog can be shown
                // again.
                dialogInterface.dismiss();
                subscriptionDialog.isDialogShown = false;
                return;
            case 18:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    dialogInterface.cancel();
                    PermissionHelper helper = (PermissionHelper) this.target;
                    try {
                        if (AppUtils.isActivityValid(helper.activity)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", helper.activity.getPackageName(), null));
                            helper.activity.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            default:
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
                // Negative only cancels; positive also finishes the activity. Both reset
                // isExitDialogShown, and dialogInterface is null-checked first.
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    obCShapeMainActivity.isExitDialogShown = false;
                } else if (i == DialogInterface.BUTTON_POSITIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    obCShapeMainActivity.finish();
                    obCShapeMainActivity.isExitDialogShown = false;
                }
                return;
        }
    }

    /**
     * Logs any consent form error, then logs whether ads may be requested; it makes no ad request
     * itself.
     */
    @Override
    public void onConsentGatheringComplete(FormError formError)
    {
        if (formError != null) {
            AdLogger.log("GG", " ** consentGatheringComplete: Getting Error  --> ");
            AdLogger.log("GG", formError.getErrorCode() + ": " + formError.getMessage());
        }
        AdManager adManager = (AdManager) this.target;
        ConsentManager consentManager = ConsentManager.getInstance(adManager.context);
        AdLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            AdLogger.log("GG", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AdLogger.log("GG", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    @Override
    public void onItemChecked(int i, Boolean z) {
    }

    /**
     * Debounces card clicks: isClickLocked blocks repeat clicks while set, and unlockRunnable is
     * posted to run 500 ms later only when handler and runnable both exist. Premium users open the
     * card through the pager's current fragment; others are shown an interstitial at the
     * card-click placement.
     */
    @Override
    public void onItemClick(int i, Object obj)
    {
        CardListFragment cardListFragment = (CardListFragment) this.target;
        try {
            if (!cardListFragment.isClickLocked) {
                cardListFragment.isClickLocked = true;
                if (!(cardListFragment.handler == null || cardListFragment.unlockRunnable == null)) {
                    cardListFragment.handler.postDelayed(cardListFragment.unlockRunnable, 500);
                }
                // Items that are null or not a DesignJson are ignored, though the click lock has
                // already been taken.
                if (!(obj == null || !(obj instanceof DesignJson))) {
                    cardListFragment.selectedCard = (DesignJson) obj;
                    if (AppUtils.isActivityValid(cardListFragment.activity) && cardListFragment.isAdded()) {
                        BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) cardListFragment.activity;
                        if (AppPreferences.getInstance().isPremium()) {
                            if (!(businessCardMainActivity.pagerAdapter == null || businessCardMainActivity.pagerAdapter.currentFragment == null)) {
                                ((CardListFragment) businessCardMainActivity.pagerAdapter.currentFragment).openSelectedCard();
                            }
                        } else if (AppUtils.isActivityValid(businessCardMainActivity)) {
                            AdManager.getInstance().showInterstitialAd(businessCardMainActivity, businessCardMainActivity, AdPlacement.CARD_CLICK, true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only ads with an id and a URL longer than one character are opened; the status update with
     * code 7 still runs when no app can open the URL.
     */
    @Override
    public void onAdClick(AdvertiseInfo advertiseInfo)
    {
        AdDialogHelper helper = (AdDialogHelper) this.target;
        if (advertiseInfo.getAdsId() != null && advertiseInfo.getUrl() != null && advertiseInfo.getUrl().length() > 1) {
            try {
                AppUtils.openUrl(helper.context, advertiseInfo.getUrl());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(helper.context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AdvertiseDataManager.getInstance().updateAdStatus(advertiseInfo.getAdsId(), 7, true);
        }
    }

    /**
     * Copies up to len bytes into array from index 0 and returns -1 when nothing is copied,
     * including for len 0. Example: 10 bytes left and len 4 copies 4 and returns 4.
     */
    @Override
    public int read(byte[] array, int len)
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        len = Math.min(len, byteBuffer.remaining());
        if (len == 0) {
            return -1;
        }
        byteBuffer.get(array, 0, len);
        return len;
    }

    @Override
    public long skip(long n)
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // Clamping keeps the position within the limit and lets the int cast never overflow.
        // Example: 3 bytes left and n of 100 skip 3 and return 3.
        n = Math.min(byteBuffer.remaining(), n);
        ((Buffer) byteBuffer).position(byteBuffer.position() + (int) n);
        return n;
    }

    /**
     * Copies the current tags into tempTags just before the drag starts; nothing happens while
     * either list or the touch helper is null.
     */
    public void startDrag(TagViewHolder holder) {
        FileDownloader.log(TagsAdapter.TAG, "onStartDrag: ");
        TagsAdapter tagsAdapter = (TagsAdapter) this.target;
        if (!(tagsAdapter.tempTags == null || tagsAdapter.touchHelper == null)) {
            tagsAdapter.tempTags.clear();
            tagsAdapter.tempTags.addAll(tagsAdapter.tags);
            tagsAdapter.touchHelper.startDrag(holder);
        }
    }

    /**
     * Calls the target's handleStop by type: 14 for a RunningTask, 25 for an EditorPanel, every
     * other type for a PreviewPanel.
     */
    @Override
    public void stop()
    {
        switch (this.type) {
            case 14:
                ((RunningTask) this.target).handleStop();
                return;
            case 25:
                ((EditorPanel) this.target).handleStop();
                return;
            default:
                ((PreviewPanel) this.target).handleStop();
                return;
        }
    }

    @Override
    public String toString()
    {
        // Only the type-9 ContentInfo wrapper gets a custom string; every other type uses
        // Object's.
        switch (this.type) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Receives the review-info request: on success it stores the ReviewInfo and, when both it and
     * reviewManager exist, launches the review flow with ReviewFlowListener types 6, 5 and 4 for
     * completion, success and failure. A failed task clears reviewInfo and logs.
     */
    @Override
    public void onComplete(Task task)
    {
        RateDialogPresenter presenter = (RateDialogPresenter) this.target;
        if (task.isSuccessful()) {
            presenter.reviewInfo = (ReviewInfo) task.getResult();
            ReviewInfo reviewInfo = presenter.reviewInfo;
            if (reviewInfo != null) {
                ReviewManager reviewManager = presenter.reviewManager;
                if (reviewManager != null) {
                    reviewManager.launchReviewFlow(presenter.activity, reviewInfo).addOnCompleteListener(new ReviewFlowListener(6)).addOnSuccessListener(new ReviewFlowListener(5))
                            .addOnFailureListener(new ReviewFlowListener(4));
                    return;
                }
                return;
            }
            return;
        }
        presenter.reviewInfo = null;
        Log.i("sN", "onComplete: Error ");
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    @Override
    public void onItemClick(int i, String str) {
    }

    /**
     * A null list makes size() throw, which is printed and ignored. An empty list shows a
     * snackbar; otherwise only the first ChosenVideo is handed to the UI thread through a type-11
     * PairTaskRunnable built with this.
     */
    @Override
    public void onMediaPicked(List list) {
        int size;
        Throwable th;
        try {
            size = list.size();
        } catch (Throwable th2) {
            th = th2;
            th.printStackTrace();
            return;
        }
        EditActivity editActivity = (EditActivity) this.target;
        try {
            if (size == 0) {
                AppUtils.showSnackbar(editActivity, editActivity.editButton, R.string.err_failed_to_pick_img);
                return;
            }
            ChosenVideo chosenVideo = (ChosenVideo) list.get(0);
            editActivity.runOnUiThread(new PairTaskRunnable(11, this, chosenVideo));
            return;
        } catch (Throwable th3) {
            th = th3;
        }
        th.printStackTrace();
    }

    /**
     * Logs the page, then posts a type-8 MultiTaskRunnable for it to the font list view so it runs
     * later on the UI thread; nothing is posted while the list is null.
     */
    @Override
    public void onPageAppendClick(int page)
    {
        Log.i(FontListFragment.TAG, "onPageAppendClick : " + page);
        if (((FontListFragment) this.target).listAllFont != null) {
            ((FontListFragment) this.target).listAllFont.post(new MultiTaskRunnable(page, 8, this));
        }
    }

    /**
     * Queries through the client from the Context/Uri constructor; the caller receives the cursor
     * and must close it.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs)
    {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        Cursor query;
        try {
            // selectionArgs is bound to the single "?" in the selection. A RemoteException yields null,
            // as does a null client.
            query = contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            query = null;
        }
        return query;
    }

    /**
     * Releases the wrapped stream's buffer; no rewindAndGet should follow it.
     */
    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    /**
     * Resets to the mark set in the constructor and returns the same stream, so each reader starts
     * from the beginning; reading past 5242880 bytes before this can make reset fail.
     */
    @Override
    public Object rewindAndGet() throws IOException
    {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        stream.reset();
        return stream;
    }

    @Override
    public void onStringEvent(String str)
    {
    }

    /**
     * Ignores type and target, building a font source for the named asset with the trailing 0
     * passed through as given.
     */
    @Override
    public FontSource createFontSource(AssetManager assetManager, String str)
    {
        return new AssetFontFile(assetManager, str, 0);
    }

    @Override
    public DataLoader createLoader(ImageLoader imageLoader)
    {
        // Type 5 builds an asset loader over an AssetManager target, passing this along; every
        // other type wraps an ActionDispatcher target, such as the one the type-15 constructor
        // builds.
        DataLoader loader;
        switch (this.type) {
            case 5:
                loader = new AssetDataLoader(0, (AssetManager) this.target, this);
                break;
            default:
                loader = new DispatchingLoader((ActionDispatcher) this.target);
                break;
        }
        return loader;
    }

    @Override
    public Cursor queryThumbnail(Uri uri)
    {
        // Finds thumbnails of kind 1 whose video_id equals the uri's last path segment, returning
        // only the _data column; a uri ending in /42 queries video_id 42. target must be a
        // ContentResolver.
        return ((ContentResolver) this.target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
