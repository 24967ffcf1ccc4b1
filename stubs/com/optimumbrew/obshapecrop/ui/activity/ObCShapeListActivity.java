package com.optimumbrew.obshapecrop.ui.activity;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for the shape crop module's shape list screen (the maker's module is not in this tree):
 * the shapes shown (the last one is the loading row while a page loads), their adapter and the
 * request for the next page.
 */
public class ObCShapeListActivity extends Activity {
    public ArrayList shapeList = new ArrayList();
    public RecyclerView.Adapter shapeListAdapter;

    /** The shapes come from the maker's module, which is not in this tree: nothing to load. */
    public void onLoadMore(int page, Boolean isLoadMore) {
    }
}
