/*
 * One click handler shared by many screens. action picks a switch case. owner is the adapter,
 * activity, fragment or toolbar wrapper that the case casts to, and argument is the per-item
 * object. Each case reads listeners or selection state from owner and then forwards the click,
 * shows an ad or message, or starts an activity. Many cases return quietly when that listener is
 * null or the holder is unbound. This object keeps no state of its own; selection state lives in
 * the owners, such as selectedPosition in the color adapters. If action and the passed types do
 * not match, the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.ui.activity.EditActivity;
import com.ui.activity.PreviewActivity;
import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.ui.obgallarylib.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. Values 0 to 22 have their own cases. Any other value,
     * including the 23 set by the toolbar constructor, reaches the default menu-item case.
     */
    public final int action;
    /**
     * The object the chosen case casts to its expected type and reads listeners and state from. It
     * must match action.
     */
    public final Object owner;
    /**
     * The per-click item for the case, such as a view holder, data item, image view, dialog array
     * or menu item. Some cases check it for null; others dereference it directly.
     */
    public final Object argument;

    /**
     * Binds a case number to the object it acts on and its item. Nothing is checked until a click
     * performs the casts.
     */
    public MultiClickListener(int action, Object owner, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Sets action 23 so clicks fall to the default case. It also builds a menu item carrying the
     * home id and the toolbar title, to report as the selected item.
     */
    public MultiClickListener(ToolbarWrapper toolbarWrapper) {
        this.action = 23;
        this.owner = toolbarWrapper;
        this.argument = new ActionMenuItem(toolbarWrapper.toolbar.getContext(), 0, android.R.id.home, 0, 0, toolbarWrapper.title);
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: { // color card selection
                ColorCardAdapter cardAdapter = (ColorCardAdapter) owner;
                // The clicked view's layout position indexes colors. The holder to highlight is
                // the argument and is not looked up.
                int clickedPosition = cardAdapter.recyclerView.getChildLayoutPosition(view);
                // findViewHolderForAdapterPosition returns null when the previous selection is
                // scrolled off or not laid out, so the old highlight is reset only while that
                // holder is on screen.
                ColorCardHolder previousHolder = (ColorCardHolder) cardAdapter.recyclerView.findViewHolderForAdapterPosition(cardAdapter.selectedPosition);
                if (previousHolder != null) {
                    previousHolder.card.setCardBackgroundColor(cardAdapter.normalCardColor);
                }
                if (cardAdapter.selectedView != null) {
                    cardAdapter.colorListener.onColorSelected((Integer) cardAdapter.colors.get(clickedPosition));
                    cardAdapter.selectedPosition = clickedPosition;
                    ColorCardHolder newHolder = (ColorCardHolder) argument;
                    newHolder.card.setCardBackgroundColor(cardAdapter.selectedCardColor);
                    cardAdapter.selectedView = view;
                } else {
                    cardAdapter.colorListener.onColorSelected((Integer) cardAdapter.colors.get(clickedPosition));
                    cardAdapter.selectedPosition = clickedPosition;
                    ColorCardHolder newHolder = (ColorCardHolder) argument;
                    newHolder.card.setCardBackgroundColor(cardAdapter.selectedCardColor);
                    cardAdapter.selectedView = view;
                }
                break;
            }
            case 1: { // rewarded ad, or a connection error when offline
                // No network, or an invalid activity, leads to the message path. The message is
                // shown only when an anchor image view was given and the activity is still valid;
                // otherwise the click does nothing.
                if (!StickerSettings.isNetworkAvailable() || !AppUtils.isValidContext((EditActivity) owner)) {
                    ImageView imageView = (ImageView) argument;
                    if (imageView != null && AppUtils.isValidContext((EditActivity) owner)) {
                        EditActivity editActivity = (EditActivity) owner;
                        AppUtils.showMessage(editActivity, imageView, editActivity.getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    return;
                }
                try {
                    // Shows the loaded rewarded ad, passing the activity for both arguments, or
                    // asks for a retry when none is loaded. Any Throwable is caught and printed so
                    // the click cannot crash the screen.
                    if (AdManager.getInstance().isAdLoadedRewardedAd()) {
                        AdManager.getInstance().showRewardedAd((EditActivity) owner, (EditActivity) owner);
                    } else {
                        AdManager.getInstance().showRetryRewardedAd((EditActivity) owner);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            }
            case 2: {
                DesignAdapter listBinder = (DesignAdapter) owner;
                if (listBinder.clickListener == null) {
                    return;
                }
                DesignItem item = (DesignItem) argument;
                // A blog id of -1 marks an item with no target. Such items, like null ones, are
                // ignored.
                if (item == null || item.getBlogId().intValue() == -1) {
                    return;
                }
                BlogTitle title = DesignAdapter.parseTitle(item.getTitle());
                // The listener is called only when the parsed title has text. Case 3 below passes
                // the text without this check.
                if (title.getTextValue() != null) {
                    listBinder.clickListener.onDesignItemClick(item.getBlogId(), title.getTextValue());
                }
                break;
            }
            case 3: {
                LearnToolsAdapter gridBinder = (LearnToolsAdapter) owner;
                if (gridBinder.actionListener == null) {
                    return;
                }
                DesignItem item = (DesignItem) argument;
                if (item == null || item.getBlogId().intValue() == -1) {
                    return;
                }
                BlogTitle title = LearnToolsAdapter.parseTitle(item.getTitle());
                gridBinder.actionListener.onToolsItemClick(item.getBlogId(), title.getTextValue());
                break;
            }
            case 4: {
                FileListAdapter fileAdapter = (FileListAdapter) owner;
                if (fileAdapter.itemClickListener != null) {
                    FileHolder holder = (FileHolder) argument;
                    // -1 is RecyclerView.NO_POSITION, so clicks on a holder no longer bound to
                    // data are dropped.
                    if (holder.getBindingAdapterPosition() != -1) {
                        // The file's absolute path is passed through PathUtils.formatPath before
                        // it is reported with the bound position.
                        String path = PathUtils.formatPath(((File) fileAdapter.files.get(holder.getAdapterPosition())).getAbsolutePath());
                        fileAdapter.itemClickListener.onItemClick(holder.getBindingAdapterPosition(), path);
                        break;
                    }
                }
                break;
            }
            case 5: {
                ItemClickListener listener = ((FileListAdapter) owner).itemClickListener;
                if (listener != null) {
                    // Reports the holder's option with a fixed 0 as the second argument.
                    listener.onItemClick(((OptionHolder) argument).option, 0);
                    break;
                }
                break;
            }
            case 6: {
                CheckListAdapter checkAdapter = (CheckListAdapter) owner;
                if (checkAdapter.checkedListener != null) {
                    CheckItemHolder holder = (CheckItemHolder) argument;
                    if (holder.getBindingAdapterPosition() != -1) {
                        // Every click reports the bound position as checked with TRUE. This case
                        // never sends false.
                        checkAdapter.checkedListener.onItemChecked(holder.getBindingAdapterPosition(), Boolean.TRUE);
                    }
                }
                break;
            }
            case 7: {
                StickerHolder stickerHolder = (StickerHolder) argument;
                Log.i("yy", "onClick: holder.getAdapterPosition : " + stickerHolder.getBindingAdapterPosition());
                StickerAdapter stickerAdapter = (StickerAdapter) owner;
                // Needs both a choice listener and a bound holder. The sticker is then taken from
                // the adapter's data list at the bound position.
                if (((ExportChoiceListener) stickerAdapter.listener) != null && stickerHolder.getBindingAdapterPosition() != -1) {
                    ExportChoiceListener choiceListener = (ExportChoiceListener) stickerAdapter.listener;
                    int position = stickerHolder.getBindingAdapterPosition();
                    Object sticker = ((ArrayList) stickerAdapter.data).get(stickerHolder.getBindingAdapterPosition());
                    Log.i("KK", "onClick: position : " + position);
                    Log.i("KK", "onClick: obj : " + sticker);
                    // The dispatcher comes from the StickerPanel that hosts the choice listener.
                    // Without a dispatcher the click has no effect beyond the logging.
                    ActionDispatcher actionDispatcher = (ActionDispatcher) ((StickerPanel) choiceListener.host).dispatcher;
                    if (actionDispatcher != null) {
                        ((PanelHolder) choiceListener.holder).getBindingAdapterPosition();
                        // The chosen sticker object is handed to showInterstitial.
                        actionDispatcher.showInterstitial(sticker);
                        break;
                    }
                }
                break;
            }
            case 8: { // color swatch selection
                ColorSwatchAdapter swatchAdapter = (ColorSwatchAdapter) owner;
                int clickedPos = ((RecyclerView) swatchAdapter.recyclerView).getChildLayoutPosition(view);
                ColorSwatchHolder swatchHolder = (ColorSwatchHolder) ((RecyclerView) swatchAdapter.recyclerView).findViewHolderForAdapterPosition(swatchAdapter.selectedPosition);
                // On the previously selected swatch, hides the check mark and sets the transparent
                // border, but only if its holder is still laid out.
                if (swatchHolder != null) {
                    swatchHolder.selectedMark.setVisibility(View.GONE);
                    swatchHolder.border.setBackgroundResource(PickerDrawables.ob_color_picker_selectborder_transperant);
                }
                String selectedColorHexVal = (String) swatchAdapter.colors.get(clickedPos);
                // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for other formats. For #FF0000 it returns the ARGB int
                // 0xFFFF0000.
                int color = Color.parseColor(selectedColorHexVal);
                NetworkHelper originalWrapper = (NetworkHelper) swatchAdapter.callback;
                ColorPickerPanel colorPicker = (ColorPickerPanel) originalWrapper.owner;
                // Only a valid picker activity gets the scroll and the color change. The swatch
                // highlight below is updated in either case.
                if ((PickerUtils.isActivityValid(colorPicker.activity))) {
                    try {
                        RecyclerView recyclerView = colorPicker.colorRecycler;
                        if (recyclerView != null) {
                            // Scroll failures are caught and printed so that the color is still
                            // applied.
                            PickerUtils.scrollToPosition(colorPicker.activity, recyclerView, clickedPos);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    int i = ColorPickerPanel.defaultIndex;
                    // Integer.toHexString of the ARGB int gives ffff0000 for #FF0000, and
                    // PickerUtils.toColorString turns it into the stored color string. applyColor
                    // then receives the int itself with both flags true.
                    colorPicker.selectedColor = PickerUtils.toColorString(Integer.toHexString(color));
                    colorPicker.selectedIndex = clickedPos;
                    Integer.toHexString(color);
                    colorPicker.applyColor(color, true, true);
                }
                // Stores the new position before highlighting so the next click can find and clear
                // this swatch. The argument holder then gets the selected border and a visible
                // mark.
                swatchAdapter.selectedPosition = clickedPos;
                swatchHolder = (ColorSwatchHolder) argument;
                swatchHolder.border.setBackgroundResource(PickerDrawables.ob_color_picker_select_border);
                swatchHolder.selectedMark.setVisibility(View.VISIBLE);
                break;
            }
            case 9: {
                MusicTrack track = (MusicTrack) argument;
                track.getData();
                DeviceUtils.isDebugBuild();
                AudioListAdapter audioAdapter = (AudioListAdapter) owner;
                // Forwards the track's data, title and duration only when the adapter has an audio
                // pick listener.
                if (((AudioPickListener) audioAdapter.listener) != null) {
                    track.getData();
                    DeviceUtils.isDebugBuild();
                    ((AudioPickListener) audioAdapter.listener).onAudioSelected(track.getData(), track.getTitle(), track.getDuration());
                    break;
                }
                break;
            }
            case 10: {
                MusicTrack track = (MusicTrack) argument;
                track.getData();
                DeviceUtils.isDebugBuild();
                StickerAdapter stickerAdapter = (StickerAdapter) owner;
                // Same forwarding as case 9, except the listener is the adapter's data field cast
                // to AudioPickListener.
                if (((AudioPickListener) stickerAdapter.data) != null) {
                    track.getData();
                    DeviceUtils.isDebugBuild();
                    ((AudioPickListener) stickerAdapter.data).onAudioSelected(track.getData(), track.getTitle(), track.getDuration());
                    break;
                }
                break;
            }
            case 11: {
                SoundEffect sound = (SoundEffect) argument;
                sound.getData();
                DeviceUtils.isDebugBuild();
                AudioListAdapter audioAdapter = (AudioListAdapter) owner;
                // Same forwarding as case 9, for a sound effect instead of a music track.
                if (((AudioPickListener) audioAdapter.listener) != null) {
                    sound.getData();
                    DeviceUtils.isDebugBuild();
                    ((AudioPickListener) audioAdapter.listener).onAudioSelected(sound.getData(), sound.getTitle(), sound.getDuration());
                    break;
                }
                break;
            }
            case 12: { // blocks repeated taps for a short moment
                ((CardItemHolder) argument).itemView.setEnabled(false);
                // The item view is disabled before anything else. NavigateTask, built with this
                // listener and 17, is then posted to run 100 ms later. Handler() binds to the
                // current thread's looper, which is the main thread for a click.
                new Handler().postDelayed(new NavigateTask(this, 17), 100L);
                CardClickListener cardListener = ((CardListAdapter) owner).listener;
                // The card listener, when one is set, is told of the click at once rather than
                // after the delay.
                if (cardListener != null) {
                    cardListener.onCardClick();
                    break;
                }
                break;
            }
            case 13: { // opens the Pixabay site and closes the dialog
                ((PixabayImageFragment) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://pixabay.com/en/")));
                // argument is a one-element dialog array. Its first entry may be null and is
                // dismissed only while it is showing.
                AlertDialog[] dialogs = (AlertDialog[]) argument;
                Dialog dialog = dialogs[0];
                if (dialog != null && dialog.isShowing()) {
                    dialogs[0].dismiss();
                    return;
                }
                return;
            }
            case 14: {
                TextClickListener textListener = ((TextListAdapter) owner).listener;
                if (textListener != null) {
                    String s = (String) argument;
                    // Null text is not forwarded.
                    if (s != null) {
                        textListener.onTextClick(s);
                        break;
                    }
                }
                break;
            }
            case 15: { // opens the Pixabay site and closes the dialog
                ((PixabayMediaFragment) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://pixabay.com/en/")));
                ((AlertDialog[]) argument)[0].dismiss();
                // Here the dialog in slot 0 is dismissed with no check, so slot 0 must hold a
                // dialog.
                break;
            }
            case 16: {
                RecordedAudio recording = (RecordedAudio) argument;
                recording.getData();
                DeviceUtils.isDebugBuild();
                recording.getTitle();
                DeviceUtils.isDebugBuild();
                recording.getId();
                DeviceUtils.isDebugBuild();
                recording.getCreateTime();
                DeviceUtils.isDebugBuild();
                recording.getUpdateTime();
                DeviceUtils.isDebugBuild();
                AudioListAdapter audioAdapter = (AudioListAdapter) owner;
                AudioPickListener listener = (AudioPickListener) audioAdapter.listener;
                if (listener != null) {
                    // Forwards the recording's data, id and title to onRecordingSelected when a
                    // listener is set.
                    listener.onRecordingSelected(recording.getData(), recording.getId(), recording.getTitle());
                    break;
                }
                break;
            }
            case 17: { // removes a photo from the selection and restores its sticker image
                Photo photo = (Photo) argument;
                String imagePathOfPhoto = photo.path;
                PhotoAdapter photoAdapter = (PhotoAdapter) owner;
                // Entries carry a path and a count. Only the first entry whose path matches the
                // photo is changed.
                ArrayList arrayList = photoAdapter.selectedItems;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    SelectedItem selection = (SelectedItem) it.next();
                    if (selection.path.equals(imagePathOfPhoto)) {
                        int count = selection.count;
                        // A count above 1 is decremented, so 3 becomes 2. A count of 1 or less
                        // removes the entry. The break right after keeps the iterator from
                        // advancing over the changed list.
                        if (count > 1) {
                            selection.count = count - 1;
                        } else {
                            arrayList.remove(selection);
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                PickerCallback pickerHost = photoAdapter.callback;
                if (pickerHost != null) {
                    String photoPath = photo.path;
                    // The picker host's activity holds the sticker list. A sticker is restored
                    // only if it is marked modified and its image equals the formatted photo path.
                    PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) pickerHost.activity;
                    for (int i = 0; i < photoPickerActivity.stickerList.size(); i++) {
                        if (((ImageStickerJson) photoPickerActivity.stickerList.get(i)).isModified()) {
                            if (((ImageStickerJson) photoPickerActivity.stickerList.get(i)).getImageStickerImage().equals(PathUtils.formatPath(photoPath))) {
                                ImageStickerJson sticker = (ImageStickerJson) photoPickerActivity.stickerList.get(i);
                                DesignJson designJson = photoPickerActivity.copiedJson;
                                // The image comes from the copied design at the same index i. An
                                // empty string is used instead when the copy, its sticker list,
                                // that entry or its image is null.
                                sticker.setImageStickerImage((designJson == null || designJson.getImageStickerJson() == null || photoPickerActivity.copiedJson.getImageStickerJson().get(i) == null || photoPickerActivity.copiedJson.getImageStickerJson().get(i).getImageStickerImage() == null) ? "" : photoPickerActivity.copiedJson.getImageStickerJson().get(i).getImageStickerImage());
                                ((ImageStickerJson) photoPickerActivity.stickerList.get(i)).setModified(false);
                                // After restoring the first match, this clears the modified flag
                                // and reloads stickers from selectedJson, then returns. At most
                                // one sticker is restored per click.
                                photoPickerActivity.reloadImageStickers(photoPickerActivity.selectedJson);
                                return;
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 18: { // rewarded ad, or a connection error when offline
                // Same flow as case 1, with PreviewActivity as owner.
                if (!StickerSettings.isNetworkAvailable() || !AppUtils.isValidContext((PreviewActivity) owner)) {
                    ImageView imageView = (ImageView) argument;
                    if (imageView != null && AppUtils.isValidContext((PreviewActivity) owner)) {
                        PreviewActivity previewActivity = (PreviewActivity) owner;
                        AppUtils.showMessage(previewActivity, imageView, previewActivity.getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    return;
                }
                try {
                    if (AdManager.getInstance().isAdLoadedRewardedAd()) {
                        AdManager.getInstance().showRewardedAd((PreviewActivity) owner, (PreviewActivity) owner);
                        return;
                    } else {
                        AdManager.getInstance().showRetryRewardedAd((PreviewActivity) owner);
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 19: {
                ImageGridAdapter gridAdapter = (ImageGridAdapter) owner;
                if (gridAdapter.listener == null) {
                    return;
                }
                ImageGridHolder holder = (ImageGridHolder) argument;
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                IMGBGRemoveListener listener = gridAdapter.listener;
                // The image is read at the adapter position once the bound position has passed the
                // -1 check. The listener gets the image's id as an int and its compressed image.
                ImageItem localMedia = (ImageItem) gridAdapter.images.get(holder.getAdapterPosition());
                listener.onItemClick(localMedia.getImgId().intValue(), localMedia.getCompressedImg());
                break;
            }
            case 20: { // rewarded ad, or a connection error when offline
                // Same flow as case 1, but validity is checked on the fragment's activity, and the
                // message is a snackbar that also uses the fragment's root view.
                if (!StickerSettings.isNetworkAvailable() || !AppUtils.isValidContext(((StickerListFragment) owner).activity)) {
                    ImageView imageView = (ImageView) argument;
                    if (imageView != null && AppUtils.isValidContext(((StickerListFragment) owner).activity)) {
                        StickerListFragment fragment = (StickerListFragment) owner;
                        AppUtils.showAnchoredSnackbar(fragment.activity, imageView, fragment.rootView, fragment.getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    return;
                }
                try {
                    if (AdManager.getInstance().isAdLoadedRewardedAd()) {
                        // The fragment and its activity are passed to the ad manager as separate
                        // arguments.
                        AdManager.getInstance().showRewardedAd((StickerListFragment) owner, ((StickerListFragment) owner).activity);
                        return;
                    } else {
                        AdManager.getInstance().showRetryRewardedAd((StickerListFragment) owner);
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 21: { // returns the chosen quote to the calling activity
                Intent intent = new Intent();
                // The quote string is set under the key selected_quote with RESULT_OK. The hosting
                // activity is then finished so the caller receives it.
                intent.putExtra("selected_quote", (String) argument);
                QuoteAdapter quoteAdapter = (QuoteAdapter) owner;
                ((QuoteListFragment) quoteAdapter.fragment).getActivity().setResult(Activity.RESULT_OK, intent);
                ((QuoteListFragment) quoteAdapter.fragment).getActivity().finish();
                break;
            }
            case 22: { // closes the dialog and opens the accessibility settings
                AlertDialog dialog = (AlertDialog) argument;
                // Dismisses the dialog if one is given. The system accessibility settings open
                // only while the editor's activity is valid.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (AppUtils.isValidContext(((EditorFragment) owner).activity)) {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    ((EditorFragment) owner).activity.startActivity(intent);
                }
                break;
            }
            default: { // toolbar menu item
                ToolbarWrapper wrapper = (ToolbarWrapper) owner;
                Window.Callback callback = wrapper.windowCallback;
                // Reports the home menu item as an options-panel selection (feature id 0), but
                // only when a window callback is set and the menu has been prepared; otherwise the
                // click is ignored.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ActionMenuItem) argument);
                    return;
                }
                break;
            }
        }
    }
}
