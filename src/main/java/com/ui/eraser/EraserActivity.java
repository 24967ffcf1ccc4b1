/*
 * currentMode is static, so all eraser screens share one value, which is 0 until set.
 */
package com.ui.eraser;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the eraser screen: the eraser mode in use (TaskRunner kind 18 reads it before it
 * restarts the import).
 */
public abstract class EraserActivity extends AppCompatActivity {
    public static int currentMode;
}
