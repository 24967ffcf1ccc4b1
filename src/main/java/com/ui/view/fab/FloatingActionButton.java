/*
 * Image button subclass with no behaviour of its own. It serves both as FloatingActionMenu's
 * toggle button and as a standalone button in layouts.
 */
package com.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round action button, shown alone or as an item of a {@link FloatingActionMenu}.
 */
public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
