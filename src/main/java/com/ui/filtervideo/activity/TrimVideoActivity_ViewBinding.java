/*
 * Connects the views in the activity's layout to the activity's fields and routes clicks on the
 * filter button and the play/pause button to the activity through ViewClickListener. The
 * constructor fills every field, and unbind nulls them again and detaches both listeners. unbind
 * is meant to be called once, and a second call throws.
 */
package com.ui.filtervideo.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.admaker.videoeditor.R;
import com.marvhong.videoeffect.GlVideoView;

import unnamed.ViewClickListener;

public class TrimVideoActivity_ViewBinding implements Unbinder {
    public TrimVideoActivity activity;
    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    public View btnFilterView;
    public View playPauseView;

    /**
     * Butter Knife's Utils throws IllegalStateException with the given description when a required
     * id is missing or has the wrong type, so the layout must contain every view bound here.
     */
    public TrimVideoActivity_ViewBinding(TrimVideoActivity trimVideoActivity, View view) {
        this.activity = trimVideoActivity;
        trimVideoActivity.mSurfaceView = Utils.findRequiredViewAsType(view, R.id.glsurfaceview, "field 'mSurfaceView'", GlVideoView.class);
        trimVideoActivity.mRlVideo = Utils.findRequiredViewAsType(view, R.id.layout_surface_view, "field 'mRlVideo'", RelativeLayout.class);
        trimVideoActivity.mLlTrimContainer = Utils.findRequiredViewAsType(view, R.id.ll_trim_container, "field 'mLlTrimContainer'", LinearLayout.class);
        trimVideoActivity.mHsvEffect = Utils.findRequiredViewAsType(view, R.id.hsv_effect, "field 'mHsvEffect'", HorizontalScrollView.class);
        trimVideoActivity.mLlEffectContainer = Utils.findRequiredViewAsType(view, R.id.ll_effect_container, "field 'mLlEffectContainer'", LinearLayout.class);
        View btnFilter = Utils.findRequiredView(view, R.id.btnfilter, "field 'btnfilter' and method 'onClick'");
        trimVideoActivity.btnfilter = Utils.castView(btnFilter, R.id.btnfilter, "field 'btnfilter'", TextView.class);
        btnFilterView = btnFilter;
        // Each clickable view gets its own ViewClickListener: 0 for this one and 1 for play/pause.
        btnFilter.setOnClickListener(new ViewClickListener(trimVideoActivity, 0));
        View filterPlayPause = Utils.findRequiredView(view, R.id.filter_PlayPause, "field 'filterPlayPause' and method 'onClick'");
        trimVideoActivity.filterPlayPause = Utils.castView(filterPlayPause, R.id.filter_PlayPause, "field 'filterPlayPause'", ImageView.class);
        playPauseView = filterPlayPause;
        filterPlayPause.setOnClickListener(new ViewClickListener(trimVideoActivity, 1));
        trimVideoActivity.textTime = Utils.findRequiredViewAsType(view, R.id.textTime, "field 'textTime'", TextView.class);
        trimVideoActivity.textTimeSelection = Utils.findRequiredViewAsType(view, R.id.textTimeSelection, "field 'textTimeSelection'", TextView.class);
        trimVideoActivity.textSize = Utils.findRequiredViewAsType(view, R.id.textSize, "field 'textSize'", TextView.class);
        trimVideoActivity.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        trimVideoActivity.tvTime = Utils.findRequiredViewAsType(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        trimVideoActivity.sbPlayTime = Utils.findRequiredViewAsType(view, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        TrimVideoActivity trimVideoActivity = this.activity;
        if (trimVideoActivity != null) {
            this.activity = null;
            trimVideoActivity.mSurfaceView = null;
            trimVideoActivity.mRlVideo = null;
            trimVideoActivity.mLlTrimContainer = null;
            trimVideoActivity.mHsvEffect = null;
            trimVideoActivity.mLlEffectContainer = null;
            trimVideoActivity.btnfilter = null;
            trimVideoActivity.filterPlayPause = null;
            trimVideoActivity.textTime = null;
            trimVideoActivity.textTimeSelection = null;
            trimVideoActivity.textSize = null;
            trimVideoActivity.tvEndTime = null;
            trimVideoActivity.tvTime = null;
            trimVideoActivity.sbPlayTime = null;
            this.btnFilterView.setOnClickListener(null);
            this.btnFilterView = null;
            this.playPauseView.setOnClickListener(null);
            this.playPauseView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
