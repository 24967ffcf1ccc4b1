/*
 * One class takes many listener and factory roles: the kind given at construction picks the
 * behaviour where a callback has several, and target holds the object it acts on. The static
 * getBitmap and putBitmap share a lazily created instance whose target is a PooledBitmapCache, and
 * each pool read or write holds that pool's lock while counters and currentSize change.
 * writeToCache, findCachedFile and getNetworkCacheDir need a CacheContextHolder target with a
 * Context set, and all three name files through buildCacheFileName. Each other callback works on
 * the UI object it casts target to, such as a fragment, activity delegate or popup.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.ui.activity.BaseFragmentTutorialVideoActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One class serves many listener roles. Each instance keeps a kind and a target, and each callback
 * casts target to the type it expects. A callback called on an instance built for another role
 * fails with ClassCastException.
 */
public final class CallbackDispatcher implements StockVideoItemListener, DialogButtonListener, PermissionRequestErrorListener, ItemActionListener, MenuPresenter.Callback, ResultCallback, ViewRefreshCallback, FeedbackListener, ValueProvider, ViewModelProvider.Factory, MenuItemHoverListener, RotationSelectListener, AdClickListener, ProgressListener {
    /**
     * Created lazily by getInstance; the static bitmap pool methods go through it.
     */
    public static CallbackDispatcher sInstance = null;
    /**
     * Fixed once set. The general and byte constructors take it from their int argument, while the
     * pool constructor always stores 11 and the initializer-array constructor 14.
     */
    public final int kind;
    /**
     * Public and not final, so it can be swapped after construction; whatever is stored must still
     * be of the type the role's callbacks cast to, e.g. an AngleEditorFragment for setRotation, or
     * the call fails with ClassCastException.
     */
    public Object target;

    /**
     * General constructor used for most roles: the caller supplies both the target object and the
     * kind, and nothing here checks that they belong together.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds "lottie_cache_" + key with non-word characters removed + extension. The body is
     * limited so the whole name is at most 255 characters (13 + 242). temporary picks the
     * temporary extension over the final one.
     */
    public static String buildCacheFileName(String str, CacheFileExtension fileExtension, boolean temporary) {
        String extension;
        if (temporary) {
            extension = fileExtension.tempExtension();
        } else {
            extension = fileExtension.extension;
        }
        // "\W+" keeps only letters, digits and underscore, e.g. "a/b-c.json" becomes "abcjson".
        // Keys differing only in punctuation therefore share one file name.
        String body = str.replaceAll("\\W+", "");
        // For a 5-character extension such as ".json", the limit is 237.
        int length = 242 - extension.length();
        if (body.length() > length) {
            MessageDigest digest;
            try {
                // If MD5 is unavailable, an over-long key is cut to the limit instead of hashed.
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException unused) {
                body = body.substring(0, length);
                return StringUtils.concat("lottie_cache_", body, extension);
            }
            // getBytes uses the platform default charset.
            byte[] hash = digest.digest(body.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, so a hashed body
                // is always 32 characters.
                sb.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            body = sb.toString();
        }
        // Example: key "anim/a.json" with JSON and temporary false gives body "animajson" and the
        // name "lottie_cache_animajson.json"; with temporary true the name ends in ".temp.json"
        // instead.
        return StringUtils.concat("lottie_cache_", body, extension);
    }

    /**
     * Returns a pooled bitmap matching width, height and config when one exists, otherwise a new
     * one. Pool hit and miss counters are updated under the pool lock.
     */
    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // getInstance always builds the shared instance through the int constructor, so target
        // here is the PooledBitmapCache and the cast holds unless target was later replaced.
        PooledBitmapCache pool = (PooledBitmapCache) getInstance().target;
        Bitmap bitmap;
        synchronized (pool) {
            BitmapPoolStrategy strategy = pool.strategy;
            // A null config is looked up, and created on a miss, as PooledBitmapCache.DEFAULT_CONFIG.
            Bitmap.Config lookupConfig = config != null ? config : PooledBitmapCache.DEFAULT_CONFIG;
            // The strategy field is cast to SizeConfigPoolStrategy on every use, so the pool must
            // have been built with that strategy type.
            bitmap = ((SizeConfigPoolStrategy) strategy).get(width, height, lookupConfig);
            if (bitmap == null) {
                // Logging work is guarded by Log.isLoggable, so the size computation and message
                // string are built only when the "sB" tag is enabled.
                if (Log.isLoggable("sB", Log.DEBUG)) {
                    SizeConfigPoolStrategy sizeStrategy = (SizeConfigPoolStrategy) pool.strategy;
                    int s = CommonUtils.computeByteSize(width, height, config);
                    sizeStrategy.getClass();
                    Log.d("sB", "Missing bitmap=" + SizeConfigPoolStrategy.describe(s, config));
                }
                // Hit and miss counts change under the pool lock, so concurrent callers never lose
                // an increment.
                pool.misses++;
            } else {
                pool.hits++;
                int currentSize = pool.currentSize;
                ((SizeConfigPoolStrategy) pool.strategy).getClass();
                // A reused bitmap leaves the pool, so its byte size is removed from currentSize.
                pool.currentSize = currentSize - CommonUtils.getByteSize(bitmap);
                pool.tracker.getClass();
                // Resets flags a previous user may have changed before the bitmap is handed out.
                bitmap.setHasAlpha(true);
                bitmap.setPremultiplied(true);
            }
            if (Log.isLoggable("sB", Log.VERBOSE)) {
                SizeConfigPoolStrategy sizeStrategy2 = (SizeConfigPoolStrategy) pool.strategy;
                int s2 = CommonUtils.computeByteSize(width, height, config);
                sizeStrategy2.getClass();
                Log.v("sB", "Get bitmap=" + SizeConfigPoolStrategy.describe(s2, config));
            }
            if (Log.isLoggable("sB", Log.VERBOSE)) {
                pool.dump();
            }
        }
        // Pixels are cleared to transparent after the lock is released, so earlier content never
        // reaches the new user.
        if (bitmap != null) {
            bitmap.eraseColor(0);
        } else {
            // A miss never fails the call: a fresh bitmap of exactly the requested width, height
            // and config, or the default config, is created outside the lock, so callers always
            // get a bitmap back.
            bitmap = Bitmap.createBitmap(width, height, config != null ? config : PooledBitmapCache.DEFAULT_CONFIG);
        }
        return bitmap;
    }

    /**
     * The pool is built from 6291456 (6 × 1024 × 1024) through the int constructor, which sets
     * kind 11.
     */
    public static synchronized CallbackDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new CallbackDispatcher(6291456);
        }
        return sInstance;
    }

    /**
     * Offers a bitmap to the shared pool. Null throws NullPointerException, and an already
     * recycled bitmap throws IllegalStateException. Either way the caller must not use the bitmap
     * afterwards: it is pooled or recycled here.
     */
    public static void putBitmap(Bitmap bitmap) {
        // The same shared pool getBitmap draws from; the lock below covers the checks, the
        // strategy put, the counters and the trim together.
        PooledBitmapCache pool = (PooledBitmapCache) getInstance().target;
        synchronized (pool) {
            // Becomes true only when the bitmap passes all three pool rules; otherwise the flow
            // falls through to the rejection branch.
            boolean z = false;
            if (bitmap == null) {
                throw new NullPointerException("Bitmap must not be null");
            } else if (bitmap.isRecycled()) {
                throw new IllegalStateException("Cannot pool recycled bitmap");
            } else {
                // Only mutable bitmaps no larger than maxSize with an allowed config are kept.
                if (bitmap.isMutable()) {
                    ((SizeConfigPoolStrategy) pool.strategy).getClass();
                    // Example: with maxSize 6291456, a bitmap of 4194304 bytes in an allowed
                    // config is kept, while one of 8388608 bytes is rejected and recycled whatever
                    // its config.
                    if (CommonUtils.getByteSize(bitmap) <= pool.maxSize && pool.allowedConfigs.contains(bitmap.getConfig())) {
                        z = true;
                    }
                }
                if (z) {
                    ((SizeConfigPoolStrategy) pool.strategy).getClass();
                    // The size is read before the strategy takes the bitmap and is added to
                    // currentSize after.
                    int size = CommonUtils.getByteSize(bitmap);
                    ((SizeConfigPoolStrategy) pool.strategy).put(bitmap);
                    pool.tracker.getClass();
                    // Counts accepted bitmaps only; rejected ones leave every counter unchanged.
                    pool.puts++;
                    pool.currentSize += size;
                    if (Log.isLoggable("sB", Log.VERBOSE)) {
                        SizeConfigPoolStrategy sizeStrategy = (SizeConfigPoolStrategy) pool.strategy;
                        sizeStrategy.getClass();
                        Log.v("sB", "Put bitmap in pool=" + SizeConfigPoolStrategy.describe(CommonUtils.getByteSize(bitmap), bitmap.getConfig()));
                    }
                    if (Log.isLoggable("sB", Log.VERBOSE)) {
                        pool.dump();
                    }
                    // Trims the pool to maxSize once the new bitmap is counted.
                    pool.trimToSize(pool.maxSize);
                    // Returning here skips the recycle below, which keeps the pooled bitmap usable
                    // for a later getBitmap.
                    return;
                }
                if (Log.isLoggable("sB", Log.VERBOSE)) {
                    SizeConfigPoolStrategy sizeStrategy2 = (SizeConfigPoolStrategy) pool.strategy;
                    sizeStrategy2.getClass();
                    Log.v("sB", "Reject bitmap from pool, bitmap: " + SizeConfigPoolStrategy.describe(CommonUtils.getByteSize(bitmap), bitmap.getConfig()) + ", is mutable: " + bitmap.isMutable() + ", is allowed config: " + pool.allowedConfigs.contains(bitmap.getConfig()));
                }
                // Rejected bitmaps are recycled rather than returned.
                bitmap.recycle();
            }
        }
    }

    /**
     * Copies the stream into the cache directory under the temporary-extension name. Both streams
     * are closed even when a read or write throws, and a partial file then stays on disk.
     * findCachedFile builds names with temporary false.
     */
    public File writeToCache(String str, InputStream inputStream, CacheFileExtension fileExtension) throws IOException {
        // A file with the same name is overwritten, since FileOutputStream truncates an existing
        // file; two writes for keys that differ only in punctuation therefore land in one file.
        String lottieCacheName = buildCacheFileName(str, fileExtension, true);
        File file = new File(getNetworkCacheDir(), lottieCacheName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks and writes only as many bytes as each read returned,
                // so the last short chunk is not padded; -1 from read ends the loop.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
                return file;
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // The caller hands over the input stream: it is closed here even when the output file
            // cannot be opened, so callers must not close or reuse it.
            inputStream.close();
        }
    }

    /**
     * Buttons other than the positive and the negative one do nothing.
     */
    @Override
    public final void onDialogButtonClick(DialogInterface dialogInterface, int i) {
        // Kind 5 and kind 9 each act only on the positive button; any other kind treats target as
        // NEWBusinessCardMainActivity and handles both positive and negative.
        switch (this.kind) {
            case 5:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // The dialog is cancelled before the settings screen is started.
                    dialogInterface.cancel();
                    BaseFragmentTutorialVideoActivity baseFragmentTutorialVideoActivity = (BaseFragmentTutorialVideoActivity) this.target;
                    baseFragmentTutorialVideoActivity.getClass();
                    // Kind 5 opens this app's details screen in system settings with request code
                    // 1.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", baseFragmentTutorialVideoActivity.getPackageName(), null));
                    baseFragmentTutorialVideoActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            case 9:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    ImageSelectFragment imageSelectFragment = (ImageSelectFragment) this.target;
                    if (AppUtils.isContextValid(imageSelectFragment.activity) && imageSelectFragment.isAdded()) {
                        // Kind 9 ends the activity with RESULT_OK and an empty "img_path".
                        // This happens only while the activity is valid and the fragment is added.
                        Intent intent2 = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", "");
                        intent2.putExtras(bundle);
                        imageSelectFragment.activity.setResult(Activity.RESULT_OK, intent2);
                        imageSelectFragment.activity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default role: the last-edit prompt of the business card list, acting on
                // cachedDesign; positive reopens that design in the editor, negative switches the
                // prompt off and shows an info dialog.
                NEWBusinessCardMainActivity nEWBusinessCardMainActivity = (NEWBusinessCardMainActivity) this.target;
                if (i != DialogInterface.BUTTON_NEGATIVE) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        // A null dialog is allowed here; the design still opens.
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        DesignJson design = nEWBusinessCardMainActivity.cachedDesign;
                        // Without a cached design the positive button only dismisses.
                        if (design != null) {
                            // Offline designs with isFree set open in mode 1, serialised by
                            // exposedFieldsGson. All others open in mode 0, provided isFree is non-null.
                            if (design.getIsOffline().intValue() != 1 || design.getIsFree() == null) {
                                // A re-edit id other than null or -1 opens the stored JSON.
                                // Without one, the design opens by its json id with re-edit id -1.
                                if (design.getReEdit_Id() != null && design.getReEdit_Id().intValue() != -1 && design.getIsFree() != null) {
                                    // The Gson instance is created once and cached on the
                                    // activity.
                                    Gson gson = nEWBusinessCardMainActivity.gson != null ? nEWBusinessCardMainActivity.gson : new Gson();
                                    nEWBusinessCardMainActivity.gson = gson;
                                    // Example: a design with re-edit id 7 is sent whole as JSON
                                    // with json id 0 and re-edit id 7; a design with re-edit id -1
                                    // falls to the next branch and opens by its json id instead,
                                    // with no JSON text.
                                    nEWBusinessCardMainActivity.openEditor(0, 0, gson.toJson(design, DesignJson.class), design.getSampleImg(), design.getWidth(), design.getHeight(), design.getReEdit_Id(), design.getIsFree());
                                } else if (design.getIsFree() != null) {
                                    nEWBusinessCardMainActivity.openEditor(0, design.getJsonId(), "", design.getSampleImg(), design.getWidth(), design.getHeight(), -1, design.getIsFree());
                                }
                            } else {
                                if (nEWBusinessCardMainActivity.exposedFieldsGson == null) {
                                    // exposedFieldsGson writes only @Expose fields and allows NaN and
                                    // infinite floats.
                                    nEWBusinessCardMainActivity.exposedFieldsGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
                                }
                                // Passes mode 1 and json id 0; a stored re-edit id is kept,
                                // otherwise -1 is passed.
                                nEWBusinessCardMainActivity.openEditor(1, 0, nEWBusinessCardMainActivity.exposedFieldsGson.toJson(design, DesignJson.class), design.getSampleImg(), design.getWidth(), design.getHeight(), design.getReEdit_Id() != null ? design.getReEdit_Id().intValue() : -1, design.getIsFree());
                            }
                        }
                    }
                } else if (nEWBusinessCardMainActivity.cachedDesign != null) {
                    ContentResolverHelper contentHelper = nEWBusinessCardMainActivity.contentHelper;
                    if (contentHelper != null && nEWBusinessCardMainActivity.designStore != null) {
                        // Negative button: if the re-edited row still exists, its last-edit prompt
                        // is switched off and the design is saved back. The info dialog appears
                        // whether or not the row exists.
                        if (contentHelper.exists(BusinessCardContentProvider.RE_EDIT_URI, "id", nEWBusinessCardMainActivity.cachedDesign.getReEdit_Id().intValue())) {
                            nEWBusinessCardMainActivity.cachedDesign.setShowLastEditDialog(false);
                            DesignStore designStore = nEWBusinessCardMainActivity.designStore;
                            DesignJson currentDesign = nEWBusinessCardMainActivity.cachedDesign;
                            Gson gson = nEWBusinessCardMainActivity.gson != null ? nEWBusinessCardMainActivity.gson : new Gson();
                            nEWBusinessCardMainActivity.gson = gson;
                            // Saved under the same re-edit id with the prompt flag now false, so
                            // the stored JSON no longer asks for the last-edit dialog.
                            designStore.update(currentDesign.getReEdit_Id(), gson.toJson(nEWBusinessCardMainActivity.cachedDesign));
                        }
                        // The info dialog gets a PermissionErrorListener of kind 3 as its
                        // listener.
                        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Info", "You can re-edit the template in My Design.", "OK");
                        confirmDialog.listener = new PermissionErrorListener(3);
                        // The info dialog needs a valid activity and a non-null dialog from
                        // createDialog; otherwise it is skipped without notice.
                        if (AppUtils.isContextValid(nEWBusinessCardMainActivity)) {
                            Dialog dialog = confirmDialog.createDialog(nEWBusinessCardMainActivity);
                            if (dialog != null) {
                                dialog.show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    /**
     * The position is not handled inline: it is wrapped in a MultiTaskRunnable of kind 6 and
     * posted to the fragment's handler, so the work runs later on that handler's thread.
     */
    @Override
    public final void onPositionChanged(int i) {
        ((AdvertiseListFragment) this.target).handler.post(new MultiTaskRunnable(i, 6, this));
    }

    @Override
    public final void onProgressVisibilityChanged(boolean z) {
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Always throws; models come only from createWithExtras.
     */
    @Override
    public final ViewModel create(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final void reloadTemplates() {
        // The session value is cleared before the list refresh.
        StockVideoSession.getInstance().setValue("");
        ((StockVideoListFragment) this.target).refreshList();
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * All initializers are scanned and the last one whose class matches wins. If that one returns
     * a non-ViewModel, the result is null and IllegalArgumentException is thrown even when an
     * earlier match succeeded.
     */
    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        ViewModel model;
        ViewModel result = null;
        // target must be the array passed to the initializer-array constructor; any other role
        // throws ClassCastException here.
        for (ScreenModelInitializer initializer : (ScreenModelInitializer[]) this.target) {
            // Class equality, not assignability, so an initializer for a superclass never serves a
            // subclass request.
            if (BitmapUtils.areEqual(initializer.modelClass, cls)) {
                // Every match is invoked, so an earlier matching initializer still runs its
                // factory even though its model is then overwritten by a later match.
                Object invoke = initializer.initializer.invoke(extras);
                if (invoke instanceof ViewModel) {
                    model = (ViewModel) invoke;
                } else {
                    model = null;
                }
                result = model;
            }
        }
        if (result != null) {
            return result;
        }
        // A missing initializer and an initializer returning a non-ViewModel give the same
        // message.
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    @Override
    public final Object getTarget() {
        return this.target;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem menuItem) {
        CascadingPopup popup = (CascadingPopup) this.target;
        // A null token clears every pending callback, so only the hover posted below stays
        // scheduled.
        popup.handler.removeCallbacksAndMessages(null);
        // shownMenus is searched by identity for the hovered menu; a menu no longer shown leaves i
        // at -1.
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int i = 0;
        ShownMenuInfo nextInfo = null;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((ShownMenuInfo) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        // Nothing is posted for an unknown menu, and pending callbacks were already cleared above,
        // so hovering a menu that is no longer shown only cancels any pending submenu opening.
        if (i != -1) {
            // The menu shown after this one is passed on, or null when this is the last.
            int i2 = i + 1;
            if (i2 < arrayList.size()) {
                // Example: with three shown menus and the hover in the second, the third menu's
                // info is passed; hovering the third passes null.
                nextInfo = (ShownMenuInfo) arrayList.get(i2);
            }
            // Runs 200 ms later, tokened by menu so clearMenuCallbacks(menu) can cancel it.
            // Nothing is posted when the menu is not shown.
            popup.handler.postAtTime(new HoverSubmenuRunnable(this, nextInfo, menuItem, menu, 0), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final void setRotation(int i, Object obj) {
        AngleEditorFragment fragment = (AngleEditorFragment) this.target;
        // Indices 0–7 map to 45° steps; any other index keeps the previous selectedAngle.
        switch (i) {
            case 0:
                fragment.selectedAngle = 0;
                break;
            case 1:
                fragment.selectedAngle = 45;
                break;
            case 2:
                fragment.selectedAngle = 90;
                break;
            case 3:
                fragment.selectedAngle = 135;
                break;
            case 4:
                fragment.selectedAngle = 180;
                break;
            case 5:
                fragment.selectedAngle = 225;
                break;
            case 6:
                fragment.selectedAngle = 270;
                break;
            case 7:
                fragment.selectedAngle = 315;
                break;
        }
        // Rotates by the difference from the stored rotation. Example: after choosing 0,
        // currentRotation is 360; choosing index 2 (90°) rotates by 360 − 270 = 90 and stores 270.
        AngleEditorFragment.rotateBy(fragment, fragment.currentRotation - (360 - fragment.selectedAngle));
        int angle = fragment.selectedAngle;
        fragment.currentRotation = 360 - angle;
        TextView textView = fragment.txtAngle;
        if (textView != null) {
            // The label shows the stored angle even when an out-of-range index left it unchanged,
            // e.g. "315°".
            textView.setText(String.valueOf(angle) + "°");
        }
    }

    @Override
    public final void showStockVideoInfo(boolean z, StockVideo stockVideo) {
        Intent intent;
        // target must be the StockVideoListFragment that owns the list.
        StockVideoListFragment fragment = (StockVideoListFragment) this.target;
        // true shows the info dialog, false opens the preview screen. A null video shows nothing.
        if (z) {
            fragment.getClass();
            // A null video skips the whole dialog, while the preview branch below still runs with
            // a null video in its bundle.
            if (stockVideo != null) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, StyleIds.obStockVidCustomDialogStyle);
                    View inflate = fragment.getLayoutInflater().inflate(LayoutIds.ob_stock_vid_info_dialog, null);
                    builder.setView(inflate);
                    builder.setCancelable(false);
                    fragment.txtSource = (TextView) inflate.findViewById(ViewIds.txtSource);
                    fragment.txtBy = (TextView) inflate.findViewById(ViewIds.txtBy);
                    fragment.tagList = (RecyclerView) inflate.findViewById(ViewIds.txtTag);
                    View closeButton = inflate.findViewById(ViewIds.btnClose);
                    // Splits on commas with surrounding spaces trimmed: "a , b,c" gives [a, b, c].
                    // Any exception while building the dialog is printed, and the dialog may then
                    // be only partly set up.
                    ArrayList arrayList = new ArrayList(Arrays.asList(stockVideo.getTags().split("\\s*,\\s*")));
                    fragment.tagList.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false));
                    TagAdapter tagAdapter = new TagAdapter(arrayList, 1);
                    fragment.tagAdapter = tagAdapter;
                    fragment.tagList.setAdapter(tagAdapter);
                    fragment.txtBy.setText(stockVideo.getUser());
                    fragment.txtSource.setText("Pixabay");
                    fragment.txtBy.setPaintFlags(fragment.txtBy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    fragment.txtSource.setPaintFlags(fragment.txtSource.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Held in a one-element array so every listener below closes the same dialog.
                    AlertDialog[] dialogs = {builder.create()};
                    dialogs[0].show();
                    dialogs[0].setCancelable(false);
                    fragment.tagAdapter.listener = new ExportChoiceListener(fragment, 27, dialogs, false);
                    fragment.txtBy.setOnClickListener(new MultiTargetClickListener(fragment, 13, stockVideo, dialogs));
                    fragment.txtSource.setOnClickListener(new MultiClickListener(13, fragment, dialogs));
                    closeButton.setOnClickListener(new DialogCloseListener(dialogs, 0));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("stockObj", stockVideo);
            // The preview screen receives the whole video, the list's orientation and an
            // is_from_five_img value of 1, all inside one bundle under the "bundle" extra.
            bundle.putInt("orientation", fragment.orientation);
            bundle.putInt("is_from_five_img", 1);
            // Orientation 1 opens the portrait preview and any other value the landscape one.
            if (fragment.orientation == 1) {
                intent = new Intent(fragment.activity, ObStockVidPreviewPortraitActivity.class);
            } else {
                intent = new Intent(fragment.activity, ObStockVidPreviewLandscapeActivity.class);
            }
            intent.putExtra("bundle", bundle);
            // The preview answers to this fragment through previewRequestCode.
            fragment.startActivityForResult(intent, StockVideoListFragment.previewRequestCode);
        }
    }

    @Override
    public final void onAdClick(AdvertiseInfo advertiseInfo) {
        // target must be the AdvertiseAdapter whose context opens the link and shows the toast.
        AdvertiseAdapter adapter = (AdvertiseAdapter) this.target;
        // Acts only with an ads id and a URL longer than one character. The event is tracked even
        // when no app could open the link.
        if (advertiseInfo.getAdsId() != null && advertiseInfo.getUrl() != null && advertiseInfo.getUrl().length() > 1) {
            try {
                // Only ActivityNotFoundException is caught and turned into a long toast; any other
                // exception from opening the URL ends the call before the status update.
                AudioPickerUtils.openUrl(adapter.context, advertiseInfo.getUrl());
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(adapter.context, StringIds.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AdvertiseDataManager.getInstance().updateAdStatus(advertiseInfo.getAdsId(), 7, true);
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean z) {
        int i;
        // A submenu is resolved to its root menu, because panels hold root menus.
        MenuBuilder rootMenu = menu.getRootMenu();
        if (rootMenu != menu) {
            i = 1;
        } else {
            i = 0;
        }
        // i is 1 for a submenu close and 0 for a root menu; it later picks how the panel closes.
        if (i != 0) {
            menu = rootMenu;
        }
        ActivityDelegate delegate = (ActivityDelegate) this.target;
        PanelState[] panels = delegate.panels;
        // A null panels array counts as empty, so no panel matches and nothing closes.
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        int i2 = 0;
        while (true) {
            if (i2 < length) {
                PanelState candidate = panels[i2];
                // Panels are matched by menu identity; the first match wins and null entries are
                // skipped.
                if (candidate != null && candidate.menu == menu) {
                    panel = candidate;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        if (panel != null) {
            // Closing from a submenu reports the panel closed and always closes it with true. A
            // root menu closes with the caller's flag, and no matching panel means nothing
            // happens.
            if (i != 0) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, z);
        }
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Every Dexter error, whatever its kind, ends in the fragment's static error hook; the
        // error itself is not passed on.
        BasePermissionFragment.onPermissionError((BasePermissionFragment) this.target);
    }

    @Override
    public final void onItemChecked(int i, Boolean bool) {
        // target must be the MyDesignFragment whose list the index points into.
        MyDesignFragment fragment = (MyDesignFragment) this.target;
        // -1 keeps the previous selection. A bad index is caught, and the sheet still opens with
        // the previous selection.
        if (i != -1) {
            try {
                // The clone, not the list entry, becomes selectedDesign; an empty or null list
                // leaves the old selection.
                if (fragment.designList != null && fragment.designList.size() > 0 && fragment.designList.get(i) != null) {
                    fragment.selectedDesign = fragment.designList.get(i).clone();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // A new sheet is inflated and shown on every call; each of its five buttons gets a
        // MyDesignActionListener holding the fragment, the sheet and the action index.
        View inflate = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_my_design, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.btnShare);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btnDelete);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.btnDuplicate);
        ImageView imageView4 = (ImageView) inflate.findViewById(R.id.btnPreview);
        ImageView imageView5 = (ImageView) inflate.findViewById(R.id.btnReEdit);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.activity);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
        // Action indices: 0 re-edit, 1 delete, 2 duplicate, 3 share, 4 preview.
        imageView5.setOnClickListener(new MyDesignActionListener(fragment, bottomSheetDialog, 0));
        imageView2.setOnClickListener(new MyDesignActionListener(fragment, bottomSheetDialog, 1));
        imageView3.setOnClickListener(new MyDesignActionListener(fragment, bottomSheetDialog, 2));
        imageView.setOnClickListener(new MyDesignActionListener(fragment, bottomSheetDialog, 3));
        imageView4.setOnClickListener(new MyDesignActionListener(fragment, bottomSheetDialog, 4));
    }

    @Override
    public final void onItemClick(View view, int i) {
    }

    @Override
    public final void onResult(Object obj) {
        // obj is cast to Boolean and only logged; kind selects the target type.
        switch (this.kind) {
            case 10:
                // A non-Boolean obj throws ClassCastException here, before the adapter or list is
                // touched.
                Boolean bool = (Boolean) obj;
                EditorState editorState = (EditorState) this.target;
                RecyclerView.Adapter adapter = editorState.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Kind 10 refreshes whether or not the activity is still valid; the other kinds
                // reload only while it is valid.
                editorState.refresh(true);
                return;
            case 23:
                Boolean bool2 = (Boolean) obj;
                // Kind 23 logs under CategoryListFragment.TAG; the other logging kinds use their
                // own fragment's TAG.
                String tag = CategoryListFragment.TAG;
                FileDownloader.logDebug(tag, "Result was: " + bool2);
                CategoryListFragment categoryFragment = (CategoryListFragment) this.target;
                // Kind 23 also notifies its adapter before reloading; kinds 24, 25 and the default
                // only call loadData(false).
                if (BitmapUtils.isActivityValid(categoryFragment.activity)) {
                    RecyclerView.Adapter adapter2 = categoryFragment.adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                    categoryFragment.reloadData();
                    return;
                }
                return;
            case 24:
                Boolean bool3 = (Boolean) obj;
                SampleListFragment sampleFragment = (SampleListFragment) this.target;
                FileDownloader.logDebug(SampleListFragment.TAG, "Result was: " + bool3);
                if (BitmapUtils.isActivityValid(sampleFragment.activity)) {
                    sampleFragment.loadData(false);
                    return;
                }
                return;
            case 25:
                Boolean bool4 = (Boolean) obj;
                FontPickerFragment fontPickerFragment = (FontPickerFragment) this.target;
                FileDownloader.logDebug(FontPickerFragment.TAG, "Result was: " + bool4);
                if (BitmapUtils.isActivityValid(fontPickerFragment.activity)) {
                    fontPickerFragment.loadData(false);
                    return;
                }
                return;
            default:
                // Any kind other than 10, 23, 24 and 25 treats target as MediaListFragment.
                Boolean bool5 = (Boolean) obj;
                FileDownloader.logDebug(MediaListFragment.TAG, "Result was: " + bool5);
                MediaListFragment mediaFragment = (MediaListFragment) this.target;
                if (BitmapUtils.isActivityValid(mediaFragment.activity)) {
                    mediaFragment.loadData(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCanceled() {
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // Always returns true. Only the root menu of a delegate with an action bar reports
        // onMenuOpened, and not after destruction.
        if (menu != menu.getRootMenu() || !((ActivityDelegate) this.target).hasActionBar) {
            return true;
        }
        // The delegate's window must be set; a null window callback is skipped and true is still
        // returned.
        Window.Callback callback = ((ActivityDelegate) this.target).window.getCallback();
        if (callback != null) {
            ActivityDelegate delegate = (ActivityDelegate) this.target;
            if (!delegate.isDestroyed) {
                callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            }
        }
        return true;
    }

    /**
     * Tries JSON, then ZIP, then GZIP final-extension names; the first existing file wins, and
     * null means none.
     */
    public File findCachedFile(String str) {
        // getNetworkCacheDir runs for each of the three lookups, so each one also recreates the
        // directory if it went missing. Example: key "a.json" checks lottie_cache_ajson.json, then
        // lottie_cache_ajson.zip, then lottie_cache_ajson.gz.
        File jsonFile = new File(getNetworkCacheDir(), buildCacheFileName(str, CacheFileExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), buildCacheFileName(str, CacheFileExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getNetworkCacheDir(), buildCacheFileName(str, CacheFileExtension.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    @Override
    public final void sendFeedback(String str) {
        // target must be the FeedbackFragment; its baseActivity sends the text.
        FeedbackFragment fragment = (FeedbackFragment) this.target;
        // The subject is "FeedBack (", the app name string and ")", e.g. "FeedBack (X)" for app
        // name X; the given text is the body.
        AppUtils.shareFeedback(fragment.baseActivity, "FeedBack (" + fragment.getString(com.karumi.dexter.R.string.app_name) + ")", str);
    }

    /**
     * Returns VideoTrackInfo with width and height when the mime contains "video", and
     * AudioTrackInfo for "audio". It returns null for other types or without an extractor. Video
     * is checked first.
     */
    public final TrackInfo readTrackInfo(int i) {
        AudioTrackInfo audioInfo;
        MediaExtractor mediaExtractor = (MediaExtractor) this.target;
        if (mediaExtractor != null) {
            // Every track format must carry a "mime" string, since contains is called on it; the
            // format is looked up again in each branch.
            if (mediaExtractor.getTrackFormat(i).getString("mime").contains("video")) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                VideoTrackInfo videoInfo = new VideoTrackInfo();
                videoInfo.format = trackFormat;
                // Width and height are read as integers from the track format, and the whole
                // format is kept on the info too.
                int integer = trackFormat.getInteger("width");
                int integer2 = trackFormat.getInteger("height");
                videoInfo.width = integer;
                videoInfo.height = integer2;
                trackFormat.getString("mime");
                return videoInfo;
            } else if (!mediaExtractor.getTrackFormat(i).getString("mime").contains("audio")) {
                return null;
            } else {
                MediaFormat trackFormat2 = mediaExtractor.getTrackFormat(i);
                audioInfo = new AudioTrackInfo();
                // Audio info keeps only the format; no sample rate or channel count is read here.
                audioInfo.format = trackFormat2;
                trackFormat2.getString("mime");
            }
        } else {
            audioInfo = null;
        }
        return audioInfo;
    }

    public final void applyGradient(GradientColor gradientColor) {
        // The global selection is stored before the background is applied.
        AdLogger.selectedGradient = gradientColor;
        ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
        // The gradient is applied as the background, then the preview redraws, in that order.
        activity.applyBackground(null, -11, gradientColor);
        ObCShapeMainActivity.refreshPreview(activity);
        AnalyticsConfig config = AnalyticsManager.getInstance().config;
        // An analytics event is logged on every gradient pick, after the preview is refreshed.
        CommonUtils.logEvent("gradient_color_click", "cropshape_menu_background_gradient");
    }

    /**
     * Runs on every cache lookup and write. A plain file at the directory path is deleted, and the
     * directory is recreated if missing.
     */
    public File getNetworkCacheDir() {
        CacheContextHolder holder = (CacheContextHolder) this.target;
        holder.getClass();
        // holder.context must be a Context set beforehand; a null one throws NullPointerException
        // at getCacheDir.
        File file = new File(((Context) holder.context).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public final void refreshView() {
        // Kind 12 closes the text editor; every other kind reloads a LearnToolsFragment.
        switch (this.kind) {
            case 12:
                TextEditorFragment editorFragment = (TextEditorFragment) this.target;
                // The cursor is hidden before the editor closes.
                editorFragment.editText.setCursorVisible(false);
                editorFragment.hideEditor(true);
                return;
            default:
                ((LearnToolsFragment) this.target).reload();
                return;
        }
    }

    /**
     * Pool-holder constructor: kind is always 11 whatever the argument, and the argument goes only
     * to the PooledBitmapCache constructor.
     */
    public CallbackDispatcher(int i) {
        this.kind = 11;
        this.target = new PooledBitmapCache(i);
    }

    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        try {
            // Only DesignJson items are handled. The selection is stored before showAd, and
            // errors are printed.
            if (obj != null && (obj instanceof DesignJson)) {
                obj.toString();
                MyDesignFragment fragment = (MyDesignFragment) this.target;
                // The item itself becomes the selection, without cloning, unlike onItemChecked.
                fragment.selectedDesign = (DesignJson) obj;
                fragment.showAd();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Kind 16 leaves target null; every other kind gets a handler on the main looper.
     */
    public CallbackDispatcher(byte b, int i) {
        // The byte argument only selects this overload; its value is not read.
        this.kind = i;
        switch (i) {
            case 16:
                return;
            default:
                // Built on the main looper, so anything posted to it runs on the UI thread.
                this.target = DeviceUtils.createAsyncHandler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * View model factory role: the array becomes target, which create(Class, CreationExtras) scans
     * on each request.
     */
    public CallbackDispatcher(ScreenModelInitializer[] initializers) {
        this.kind = 14;
        // A null array is rejected here, before any lookup.
        BitmapUtils.checkNotNull(initializers, "initializers");
        this.target = initializers;
    }
}
