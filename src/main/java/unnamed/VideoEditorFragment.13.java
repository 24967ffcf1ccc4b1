package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.karumi.dexter.Dexter;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import java.util.ArrayList;

/**
 * Editor screen that hosts the video preview, opens tool fragments and activities, and shows the
 * watermark and export dialogs. Every dialog or screen launch first checks that the activity
 * context is valid and that the fragment is attached.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {

    public TextView titleText;
    public AlertDialog activeDialog;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public StyledPlayerView playerView;
    public Handler handler;
    public ImageLoaderHelper imageLoader;
    public Activity activity;
    public ImageView btnSpeed;
    public ImageView btnVolume;
    public ImageView btnSave;
    public int bitrateIndex = 1;
    public int orientation = AppConstants.ORIENTATION_PORTRAIT;
    public EditorItem selectedItem = null;
    public final int defaultWidth;
    public final int defaultHeight;
    public final int defaultSize;
    /**
     * Id of the last tool opened through openFragment. Cases 2, 3 and 6 compare against it so that
     * the same fragment is not stacked twice.
     */
    public int backStackIndex;
    public int index;
    public Bitmap frameBitmap;
    public Bitmap thumbnailBitmap;
    public Bitmap overlayBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap resultBitmap;
    public float imageRatioWidth;
    public float imageRatioHeight;
    public boolean flagEnabled;
    public boolean dialogShowing;
    /**
     * Final task that the handler can run. cancelHideCallback removes any pending run of it.
     */
    public final DelayedResumeTask hideProgressTask;

    public final void showRemoveWatermarkDialog() {
        try {
            if (AppUtils.isContextValid(activity) && isAdded()) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(com.admaker.videoeditor.R.layout.dialog_remove_watermark, null);
                CardView watchVideoButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnWatchVideo);
                CardView purchaseButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnPurchase);
                CardView removeWatermarkButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnWatermark);
                // The watch-video button is hidden in this variant, but a listener is still
                // attached to it below.
                watchVideoButton.setVisibility(View.GONE);
                ImageView closeButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnClose);
                ProgressBar bannerProgressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.bannerProgressBar);
                // Rebinds the shared progressBar field to this dialog's retry spinner.
                // showRewardProgress acts on whichever bar was bound last.
                progressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.progressRewardRetry);
                ImageView wallpaperImageView = dialogView.findViewById(com.admaker.videoeditor.R.id.imgWallpaper);
                TextView termsTextView = dialogView.findViewById(com.admaker.videoeditor.R.id.txtTerms);
                // The terms text is hidden here even though it is styled below.
                termsTextView.setVisibility(View.GONE);
                String termsText = getString(com.admaker.videoeditor.R.string.terms_n_cond_for_watermark_remove);
                SpannableString formattedTerms = new SpannableString(termsText);
                formattedTerms.setSpan(new ForegroundColorSpan(Color.RED), termsText.indexOf("*Note:"), 6, 0);
                int colorAccent = ColorCompat.getColor(activity, com.admaker.videoeditor.R.color.colorAccent);
                // "1 Watermark" is 11 characters, so the span covers exactly that phrase. For
                // example, if it starts at 40, the span runs from 40 to 51.
                formattedTerms.setSpan(new ForegroundColorSpan(colorAccent), termsText.indexOf("1 Watermark"), termsText.indexOf("1 Watermark") + 11, 0);
                termsTextView.setText(formattedTerms);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                // The dialogShowing flag is set before the dialog is created and shown.
                dialogShowing = true;
                activeDialog = builder.create();
                activeDialog.show();
                if (activeDialog.getWindow() != null) {
                    activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Touches outside the dialog do not dismiss it.
                activeDialog.setCanceledOnTouchOutside(false);
                closeButton.setOnClickListener(new DialogClickListener(this, 3));
                purchaseButton.setOnClickListener(new DialogClickListener(this, 4));
                removeWatermarkButton.setOnClickListener(new DialogClickListener(this, 5));
                watchVideoButton.setOnClickListener(new RewardClickListener(this, closeButton, 1));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires a processing task and its result callback into a holder and runs it. No error callback
     * is set. Failures during setup are only printed.
     */
    public final void executeTask(String filePath) {
        try {
            VideoProcessCallback task = new VideoProcessCallback(this, filePath);
            VideoPickerCallback pickerCallback = new VideoPickerCallback(this);
            ItemHolder holder = new ItemHolder();
            holder.task = task;
            holder.callback = pickerCallback;
            holder.errorCallback = null;
            holder.execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showWatermarkDialog2() {
        try {
            if (AppUtils.isContextValid(activity) && isAdded()) {
                LayoutInflater i = LayoutInflater.from(this.activity);
                View v = i.inflate(com.admaker.videoeditor.R.layout.dialog_remove_watermark, null);
                CardView btWatchAnAd = (CardView) v.findViewById(com.admaker.videoeditor.R.id.btnWatchVideo);
                CardView btnPurchase = (CardView) v.findViewById(com.admaker.videoeditor.R.id.btnPurchase);
                CardView btnWatermarkText = (CardView) v.findViewById(com.admaker.videoeditor.R.id.btnWatermark);
                ImageView crossBtn2 = (ImageView) v.findViewById(com.admaker.videoeditor.R.id.btnClose);
                ProgressBar bannerProgressBar = (ProgressBar) v.findViewById(com.admaker.videoeditor.R.id.bannerProgressBar);
                progressBar = (ProgressBar) v.findViewById(com.admaker.videoeditor.R.id.progressRewardRetry);
                ImageView wallpaperImageView = (ImageView) v.findViewById(com.admaker.videoeditor.R.id.imgWallpaper);
                TextView txtTerms = (TextView) v.findViewById(com.admaker.videoeditor.R.id.txtTerms);
                String str = getString(com.admaker.videoeditor.R.string.terms_n_cond_for_watermark_remove);
                SpannableString spannableString = new SpannableString(str);
                // An empty terms string skips span work and is shown as it is.
                if (spannableString.length() > 0) {
                    try {
                        // If either marker is missing, indexOf returns -1 and setSpan throws. The
                        // catch below then shows the plain, unstyled text instead.
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("*Note:"), 6, 0);
                        spannableString.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent)), str.indexOf("1 Watermark"), str.indexOf("1 Watermark") + 11, 0);
                        txtTerms.setText(spannableString);
                    } catch (Exception e) {
                        txtTerms.setText(str);
                        e.printStackTrace();
                    }
                } else {
                    txtTerms.setText(str);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setView(v);
                this.dialogShowing = true;
                this.activeDialog = builder.create();
                this.activeDialog.show();
                if (this.activeDialog.getWindow() != null) {
                    this.activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                this.activeDialog.setCanceledOnTouchOutside(false);
                // Codes 0 to 2 tell DialogClickListener which button of this dialog was pressed.
                // The other dialog uses 3 to 5, so the same listener class can tell the two
                // dialogs apart.
                crossBtn2.setOnClickListener(new DialogClickListener(this, 0));
                btnPurchase.setOnClickListener(new DialogClickListener(this, 1));
                btnWatermarkText.setOnClickListener(new DialogClickListener(this, 2));
                btWatchAnAd.setOnClickListener(new RewardClickListener(this, crossBtn2, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing when either the handler or the task is missing, so it can be called before both
     * are set up.
     */
    public final void cancelHideCallback() {
        if (this.handler != null && this.hideProgressTask != null) {
            this.handler.removeCallbacks(this.hideProgressTask);
        }
    }

    /**
     * Always four entries, in this fixed order. Only the labels of the two HD entries change with
     * premium status.
     */
    public final void showExportOptions(String exportPath) {
        ArrayList<Object> options = new ArrayList<>();
        options.add("Normal Video");
        if (AppPreferences.getInstance().isPremium()) {
            options.add("HD Video");
        } else {
            options.add(AppUtils.getProLabel(activity, "HD Video    PRO  "));
        }
        options.add("Normal GIF");
        if (AppPreferences.getInstance().isPremium()) {
            options.add("HD GIF");
        } else {
            options.add(AppUtils.getProLabel(activity, "HD GIF    PRO  "));
        }
        dialogShowing = true;
        ExportOptionsDialog dialog = new ExportOptionsDialog();
        Bundle args = new Bundle();
        // These argument keys are read by ExportOptionsDialog. The "cancelable" value is FALSE, so
        // the choice has to be made inside the dialog.
        args.putSerializable("stockOptions", options);
        args.putSerializable("title", "Select Export Options:");
        args.putSerializable("cancelable", Boolean.FALSE);
        dialog.setArguments(args);
        dialog.listener = new ExportChoiceListener(this, 23, exportPath, false);
        // The dialog is only built and shown when the context is valid and the fragment is
        // attached. The flag above is set regardless.
        if (AppUtils.isContextValid(activity) && isAdded()) {
            Dialog builtDialog = dialog.createDialog(activity);
            if (builtDialog != null) {
                builtDialog.show();
            }
        }

    }

    @Override
    public final void showRewardProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes a tool id to its screen. Ids 2, 3, 6 and 9 open fragments in place. Ids 4, 5 and 8
     * start activities for a result. Any other id, including 7, is ignored.
     */
    public final void openFragment(int fragmentId, Bundle data) {
        switch (fragmentId) {
            case 2:
                if (this.backStackIndex != 2) {
                    this.backStackIndex = 2;
                    StickerFragment stickerFragment = new StickerFragment();
                    stickerFragment.callback = this;
                    stickerFragment.setArguments(data);
                    this.showFragment(stickerFragment);
                }
                break;
            case 3:
                if (this.backStackIndex != 3) {
                    this.backStackIndex = 3;
                    EditorFragment editorFragment = new EditorFragment();
                    editorFragment.callback = this;
                    editorFragment.flagEnabled = this.flagEnabled;
                    editorFragment.setArguments(data);
                    this.showFragment(editorFragment);
                } else {
                    FragmentActivity activity = this.getActivity();
                    if (AppUtils.isContextValid(activity) && this.isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            EditorFragment editorFragment = (EditorFragment) fragmentManager.findFragmentByTag(EditorFragment.class.getName());
                            if (editorFragment != null) {
                                editorFragment.reload(data);
                            }
                        }
                    }
                }
                break;
            case 4:
                // Unlike the fragment cases, this always records the id and launches again, even
                // if the id is unchanged.
                this.backStackIndex = 4;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == AppConstants.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, StickerActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        // Started from the host activity with request code 1712, so the result
                        // arrives in the activity's onActivityResult, not in this fragment's.
                        this.activity.startActivityForResult(intent, 1712);
                    } else {
                        Intent intent = new Intent(this.activity, StickerActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        this.activity.startActivityForResult(intent, 1712);
                    }
                }
                break;
            case 5:
                this.backStackIndex = 5;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == AppConstants.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, BackgroundActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("image_ratio_width", this.imageRatioWidth);
                        bundle.putFloat("image_ratio_height", this.imageRatioHeight);
                        bundle.putInt("orientation", this.orientation);
                        intent.putExtra("bundle", bundle);
                        // Started from the fragment itself with request code 3112, so this
                        // fragment receives the result.
                        this.startActivityForResult(intent, 3112);
                    } else {
                        Intent intent = new Intent(this.activity, BackgroundActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putFloat("image_ratio_width", this.imageRatioWidth);
                        bundle.putFloat("image_ratio_height", this.imageRatioHeight);
                        intent.putExtra("bundle", bundle);
                        this.startActivityForResult(intent, 3112);
                    }
                }
                break;
            case 6:
                if (this.backStackIndex != 6) {
                    this.backStackIndex = 6;

                    ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
                    colorPickerFragment.callback = this;
                    colorPickerFragment.setArguments(data);
                    this.showFragment(colorPickerFragment);
                } else if (AppUtils.isContextValid(this.getActivity()) && this.isAdded()) {
                    FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        ColorPickerFragment pickerFragment = (ColorPickerFragment) supportFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                        if (pickerFragment != null) {
                            pickerFragment.reload(data);
                        }
                    }
                }
                break;
            case 8:
                this.backStackIndex = 8;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == AppConstants.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, MyArtActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        // Reuses request code 1712 from the sticker screen, so the result handler
                        // cannot tell these two screens apart by request code alone.
                        this.activity.startActivityForResult(intent, 1712);
                    } else {
                        Intent intent = new Intent(this.activity, MyArtActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        this.activity.startActivityForResult(intent, 1712);
                    }
                }
                break;
            case 9:

                // No duplicate check here, so every call adds a new GifFragment.
                this.backStackIndex = 9;

                GifFragment gifFragment = new GifFragment();
                gifFragment.callback = this;
                gifFragment.setArguments(data);
                this.showFragment(gifFragment);
                break;
            default:
                break;
        }
    }

    public final void loadVideoPreview(String uriString) {
        try {
            // Copies the field to a local variable so that the null check and the use see the same
            // view.
            StyledPlayerView playerView = this.playerView;
            if (playerView != null) {
                AppUtils.showMessage(this.activity, playerView, uriString);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public final void requestStoragePermissions() {
        if (AppUtils.isContextValid(context) && this.isAdded()) {
            ArrayList<String> permissions = new ArrayList<>();
            int sdkVersion = Build.VERSION.SDK_INT;
            // READ_EXTERNAL_STORAGE is only requested below API 33.
            if (sdkVersion < 33) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }

            int bitrateIndex = this.bitrateIndex;
            // The camera is requested for every bitrateIndex except 1 and 3. With the default of
            // 1, no camera request is made.
            if (bitrateIndex != 1 && bitrateIndex != 3) {
                permissions.add("android.permission.CAMERA");
            }

            // WRITE_EXTERNAL_STORAGE is only requested below API 29.
            if (sdkVersion < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // onSameThread delivers Dexter's callbacks on the calling thread. Request code 3
            // selects the handling branch inside PermissionResultListener.
            Dexter.withContext(this.context).withPermissions(permissions).withListener(new PermissionResultListener(this, 3)).withErrorListener(new PermissionErrorListener(9)).onSameThread().check();
        }

    }

    /**
     * The message is shown only while the title view exists and the activity is valid. Otherwise
     * it is dropped.
     */
    public final void setMessageText(String message) {
        if (this.titleText != null && AppUtils.isContextValid(this.activity)) {
            AppUtils.showMessage(this.activity, this.titleText, message);
        }
    }
}
