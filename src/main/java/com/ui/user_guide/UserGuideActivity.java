/*
 * Walks the user through the fixed TIPS array one page at a time, in a view built in code.
 * onCreate first records that the first run is over. After that, each press of the single button
 * either moves to the next tip or, on the last page, closes the screen. show redraws the tip text
 * and the button label from the current page index.
 */
package com.ui.user_guide;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppPreferences;

/**
 * The editor's user guide, shown on the first run: a few tips page by page; "Got it" on the last
 * page closes it. Opening it marks the first run as done ("is_first_time" false).
 */
public class UserGuideActivity extends AppCompatActivity {
    static final String[] TIPS = {
            "Tap a text, sticker or image on the card to select it, drag it to move it.",
            "Use the corner handles to scale, turn or remove the selected layer.",
            "Add text, images, stickers, a new background video and music from the bottom bar.",
            "Undo and redo your changes; tap the lock icon to fix every layer in place.",
            "Tap Save to export your design as a video or GIF."
    };

    /**
     * Index into TIPS, from 0 to TIPS.length - 1. It is not saved, so a recreated activity starts
     * again at the first tip.
     */
    private int page;
    private TextView tip;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = AppPreferences.getInstance();
        // Written before anything is shown, so leaving the guide early still counts as having seen
        // it.
        prefs.editor.putBoolean("is_first_time", false);
        prefs.editor.commit();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels; at density 2 this gives 48.
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(18f);
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (page < TIPS.length - 1) {
                page++;
                show();
            } else {
                finish();
            }
        });
        root.addView(tip);
        root.addView(next);
        setContentView(root);
        show();
    }

    private void show() {
        tip.setText(TIPS[page]);
        next.setText(page < TIPS.length - 1 ? "Next" : "Got it");
    }
}
