/*
 * Shows the images saved in the app's private MyArt folder as a three-column grid, newest first.
 * Tapping one returns its absolute path to the caller as "img_path". The add button opens the
 * system content picker. When an image comes back, onActivityResult copies its bytes into a new
 * file in the same folder and returns that file the same way. The folder is read once in onCreate,
 * and every exit with a result goes through returnImage, which also finishes the screen.
 */
package com.ui.fragment.my_art;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.BaseAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ImageLoader;

/**
 * My Art: the user's own images (kept in the app's "MyArt" folder). A tapped image is returned as
 * "img_path"; "Add image" copies an image from the gallery into My Art and returns it.
 */
public class MyArtActivityPortrait extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognise the picker's answer.
     */
    static final int REQUEST_PICK = 5;
    static final String FOLDER = "MyArt";

    /**
     * Filled once in onCreate; the grid adapter reads it by position, so the grid and this list
     * must stay in step.
     */
    protected final ArrayList<File> images = new ArrayList<>();

    /**
     * Creates the folder under the app's internal files directory if it is not there yet, so
     * callers can list or write into it straight away.
     */
    public static File folder(android.content.Context context) {
        File dir = new File(context.getFilesDir(), FOLDER);
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button add = new Button(this);
        add.setText("Add image");
        add.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        });
        root.addView(add);
        // Only non-empty regular files are listed. listFiles returns null when the folder cannot
        // be read, which the next check handles.
        File[] files = folder(this).listFiles(f -> f.isFile() && f.length() > 0);
        if (files != null) {
            // Sorts by last-modified time, descending: a file changed at 2000 ms comes before one
            // changed at 1000 ms.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            images.addAll(Arrays.asList(files));
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        ImageLoader imageLoader = new ImageLoader(this);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when it is an ImageView, so scrolling does not create a
                // new view for every image.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // Square cells a third of the grid's width wide. Before layout the width is 0, and
                // 200 pixels are used instead; a 900-pixel grid gives 300.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
                view.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.display(view, images.get(position).getAbsolutePath(), null);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> returnImage(images.get(position)));
        // Height 0 with weight 1 gives the grid all the vertical space left under the button.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    protected void returnImage(File file) {
        Intent data = new Intent();
        data.putExtra("img_path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancels and answers that carry no content URI.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The timestamp keeps copies apart. The bytes are copied unchanged, so the .png name is
        // used whatever the picked image's format.
        File out = new File(folder(this), "art_" + System.currentTimeMillis() + ".png");
        // Both streams close when the block ends, including on an exception or the early return
        // below.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after a full copy; the new file goes back to the caller as if it had been
        // tapped in the grid.
        returnImage(out);
    }
}
