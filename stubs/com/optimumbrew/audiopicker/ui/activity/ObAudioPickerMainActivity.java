// Stand-in for the maker's audio picker module (com.optimumbrew.audiopicker, not in this tree):
// the picker's main screen.
package com.optimumbrew.audiopicker.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The audio picker's main screen. Its tabs list the device's music; an error while picking is
 * shown as a short message. A picked track is copied into the cache and returned with result code
 * RESULT_TRIMMED (44444): "TRIM_FILE_PATH" and "TRIM_FILE_DURATION" (ms); "None (Mute)" returns
 * RESULT_NONE (33333); "Choose file" picks any audio file through the system picker.
 */
public class ObAudioPickerMainActivity extends AppCompatActivity {
    public static final int RESULT_NONE = 33333;
    public static final int RESULT_TRIMMED = 44444;
    private static final int REQUEST_FILE = 1;

    private final ArrayList<Uri> tracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button none = new Button(this);
        none.setText("None (Mute)");
        none.setOnClickListener(v -> {
            setResult(RESULT_NONE);
            finish();
        });
        Button file = new Button(this);
        file.setText("Choose file");
        file.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(intent, REQUEST_FILE);
        });
        root.addView(none);
        root.addView(file);
        ArrayList<String> names = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE}, null, null,
                MediaStore.Audio.Media.TITLE + " ASC")) {
            while (c != null && c.moveToNext()) {
                tracks.add(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0))));
                names.add(c.getString(1));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> returnTrack(tracks.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            returnTrack(data.getData());
        }
    }

    /** Copies the track into the cache and returns it with its length. */
    private void returnTrack(Uri uri) {
        File out = new File(getCacheDir(), "audio_" + System.currentTimeMillis() + ".m4a");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                showErrorMessage("Cannot read the selected audio.");
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Throwable th) {
            showErrorMessage("Cannot read the selected audio.");
            return;
        }
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(out.getAbsolutePath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = d != null ? Integer.parseInt(d) : 0;
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
        Intent result = new Intent();
        result.putExtra("TRIM_FILE_PATH", out.getAbsolutePath());
        result.putExtra("TRIM_FILE_DURATION", duration);
        setResult(RESULT_TRIMMED, result);
        finish();
    }

    /** Shows the message as a short toast. */
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
