/*
 * Adds a full redraw of every descendant whenever the ratio-keeping card changes size. It also
 * holds a reference to its editor fragment for other code to read.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.VideoEditorFragment;

/**
 * The editor's card: keeps the template's aspect ratio (as MyCardView does) and, when its size
 * changes, redraws the layers inside it so the stickers follow the new scale.
 */
public class MyCardViewNew extends MyCardView {
    /**
     * Only stored here; nothing in this class reads it.
     */
    public VideoEditorFragment editor;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The editor this card belongs to. */
    public void setEditor(VideoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateTree(this);
    }

    /**
     * Depth first: invalidates the view, then every child of a group, down through the whole tree.
     */
    private static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }
}
