// Stand-in for the maker's audio picker module (com.optimumbrew.audiopicker, not in this tree):
// the picker's main screen.
package com.optimumbrew.audiopicker.ui.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio picker's main screen. Its tabs list the device's music; an error while picking is
 * shown as a short message.
 */
public class ObAudioPickerMainActivity extends AppCompatActivity {

    /** Shows the message as a short toast. */
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
