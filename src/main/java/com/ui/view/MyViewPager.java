/*
 * ViewPager subclass that adds no behaviour; both constructors pass straight through to the
 * parent.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager for the home tabs, the catalog tabs and the ad carousel.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
