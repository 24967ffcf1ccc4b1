/*
 * On a tap, restyles every child of the activity's effect container so that only the chip at this
 * listener's position looks selected. It then records that position and filter on the activity and
 * in FilterManager and gives the preview surface a filter. One listener is made per chip, and a
 * chip's index in the container must match its index in the activity's filters array.
 */
package com.ui.filtervideo.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.admaker.videoeditor.R;

import unnamed.ColorCompat;
import unnamed.FilterManager;
import unnamed.StickerSettings;

/**
 * A filter chip was tapped: that chip is shown selected and the others not, and its filter
 * becomes the current one (shown on the preview, used by Save).
 */
public class FilterClickListener implements View.OnClickListener {
    public final TrimVideoActivity activity;
    public final int position;

    public FilterClickListener(TrimVideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The selection color is resolved once, before the loop.
        int selected = ColorCompat.getColor(activity.getApplicationContext(), R.color.select_filter);
        for (int index = 0; index < activity.mLlEffectContainer.getChildCount(); index++) {
            View chip = activity.mLlEffectContainer.getChildAt(index);
            boolean isSelected = index == position;
            // Each chip must hold all five of these views; if one is absent, its setter throws a
            // NullPointerException.
            TextView textView = chip.findViewById(R.id.tv);
            RelativeLayout relText = chip.findViewById(R.id.rel_text);
            RelativeLayout relBg = chip.findViewById(R.id.rel_bg);
            LinearLayout viewSelected = chip.findViewById(R.id.viewSelected);
            CardView card = chip.findViewById(R.id.card);
            viewSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            textView.setTextColor(isSelected ? ColorCompat.getColor(activity.getApplicationContext(), R.color.white) : Color.BLACK);
            textView.setBackgroundColor(isSelected ? selected : Color.TRANSPARENT);
            relText.setBackgroundColor(isSelected ? selected : Color.TRANSPARENT);
            relBg.setBackgroundColor(isSelected ? selected : Color.TRANSPARENT);
            card.setCardBackgroundColor(isSelected ? selected : Color.WHITE);
        }
        activity.selectedIndex = position;
        // The preview gets StickerSettings.getCurrentFilter() only after FilterManager's current
        // filter has been set.
        FilterManager.getInstance().currentFilter = activity.filters[position];
        activity.mSurfaceView.setFilter(StickerSettings.getCurrentFilter());
    }
}
