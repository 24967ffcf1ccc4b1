package com.ui.fragment.background.new_ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The portrait background picker screen (hosts BackgroundFragment). Its owner completes it; for now
 * it names the screen a background preview hands its result to.
 */
public class BackgroundActivityPortrait extends AppCompatActivity {
}
