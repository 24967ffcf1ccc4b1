/*
 * requestCode is static, so one value is shared by every instance and subclass; isDelayElapsed
 * starts false on each new instance.
 */
package com.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the tutorial video screens: the request code it opens settings with and whether the
 * start delay has passed (set by TaskRunner kind 6).
 */
public abstract class BaseFragmentTutorialVideoActivity extends AppCompatActivity {
    public static int requestCode = 1;

    public boolean isDelayElapsed;
}
