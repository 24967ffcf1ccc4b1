/*
 * Vertical LinearLayout whose inflated children are the menu items, plus a generated menu button,
 * appended after inflation, that toggles them. Once inflation is done every item is hidden. Each
 * click flips opened and sets every child except the menu button to visible or gone. Items added
 * after inflation keep their own visibility until the next toggle.
 */
package com.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A menu button that opens and closes the action buttons laid out above it. The buttons of the
 * layout are its items; the menu button itself is added last.
 */
public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {

    public FloatingActionButton menuButton;
    public boolean opened = false;

    public FloatingActionMenu(Context context) {
        super(context);
        init(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_share);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated items, so it sits last in the vertical order; the hide that
        // follows leaves it visible.
        addView(menuButton);
        showItems(false);
    }

    @Override
    public void onClick(View view) {
        toggle();
    }

    /** Opens the menu when closed, closes it when open. */
    public void toggle() {
        opened = !opened;
        showItems(opened);
    }

    public boolean isOpened() {
        return opened;
    }

    private void showItems(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }
}
