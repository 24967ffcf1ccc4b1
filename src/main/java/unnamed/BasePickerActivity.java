/*
 * Activity base that sets the picker layout as content right after the superclass onCreate, so a
 * subclass's views can be looked up once its own onCreate has called super.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the photo picker screen: shows the picker layout (toolbar, locked design preview, photo
 * grid, back and next buttons) before the picker binds its views.
 */
public class BasePickerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.admaker.videoeditor.R.layout.obgallerylib_activity_photo_picker);
    }
}
