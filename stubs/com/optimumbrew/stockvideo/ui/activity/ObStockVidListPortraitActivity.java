package com.optimumbrew.stockvideo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.AdStateListener;
import unnamed.ApiEndpoints;
import unnamed.ImageDownloader;
import unnamed.StockVideoConfig;
import unnamed.StockVideoSession;

/**
 * Stand-in for the stock video module's list screen (the maker's module is not in this tree): a
 * search box and the content server's stock videos (getStockVideos, with the module's session
 * token, asking for a guest token first when it has none and handing it to the host through
 * saveAccessToken). A tapped video is copied into the app's files and its path given to the
 * host's listener (onVideoSelected) and returned as "selected_video" with RESULT_OK. While the
 * screen runs the host's ad flag is set (setAdFlag), and cleared when it goes.
 */
public class ObStockVidListPortraitActivity extends Activity {
    public final ArrayList<JSONObject> videos = new ArrayList<>();
    public RecyclerView listVideos;
    public ProgressBar progressBar;
    public TextView txtMessage;
    public EditText searchBox;
    public boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(this);
        searchBox.setSingleLine(true);
        searchBox.setHint("Search videos");
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        String query = StockVideoSession.getInstance().getValue();
        searchBox.setText(query == null ? "" : query);
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            StockVideoConfig.getInstance().setSearchQuery(searchBox.getText().toString().trim());
            load();
            return true;
        });
        root.addView(searchBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(this);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtMessage = new TextView(this);
        txtMessage.setGravity(Gravity.CENTER);
        txtMessage.setVisibility(View.GONE);
        txtMessage.setOnClickListener(v -> load());
        root.addView(txtMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listVideos = new RecyclerView(this);
        listVideos.setLayoutManager(new LinearLayoutManager(this));
        listVideos.setAdapter(new VideoAdapter());
        root.addView(listVideos, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        AdStateListener listener = StockVideoConfig.getInstance().listener;
        if (listener != null) {
            listener.setAdFlag();
        }
        load();
    }

    @Override
    protected void onDestroy() {
        AdStateListener listener = StockVideoConfig.getInstance().listener;
        if (listener != null) {
            listener.clearAdFlag();
        }
        super.onDestroy();
    }

    private boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Loads the first page of videos for the search text, off the main thread. */
    public void load() {
        progressBar.setVisibility(View.VISIBLE);
        txtMessage.setVisibility(View.GONE);
        final String query = searchBox.getText().toString().trim();
        Thread thread = new Thread(() -> {
            ArrayList<JSONObject> found = new ArrayList<>();
            String error = null;
            try {
                String token = StockVideoConfig.getInstance().accessToken;
                if (token == null || token.isEmpty()) {
                    token = requestToken();
                }
                JSONObject body = new JSONObject();
                body.put("search_query", query);
                body.put("page", 1);
                body.put("item_count", 50);
                JSONObject reply = post(ApiEndpoints.stockVideoListUrl, body.toString(), token);
                JSONArray result = reply.getJSONObject("data").getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    found.add(result.getJSONObject(i));
                }
            } catch (Throwable th) {
                th.printStackTrace();
                error = "Videos could not be loaded. Tap to try again.";
            }
            final String message = error != null ? error : (found.isEmpty() ? "No videos found." : null);
            runOnUiThread(() -> {
                if (!isAlive()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                videos.clear();
                videos.addAll(found);
                listVideos.getAdapter().notifyDataSetChanged();
                txtMessage.setText(message);
                txtMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
            });
        }, "StockVideoList");
        thread.setDaemon(true);
        thread.start();
    }

    /** A guest token from the content server, handed to the host to keep. */
    private String requestToken() throws Exception {
        JSONObject reply = post(ApiEndpoints.tokenUrl, "{}", null);
        final String token = reply.getJSONObject("data").getString("session_token");
        StockVideoConfig.getInstance().accessToken = token;
        runOnUiThread(() -> {
            AdStateListener listener = StockVideoConfig.getInstance().listener;
            if (listener != null) {
                listener.saveAccessToken(token);
            }
        });
        return token;
    }

    private static JSONObject post(String url, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (code != 200) {
                throw new java.io.IOException("HTTP " + code + " " + text);
            }
            return new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Copies the video into the app's files, then hands its path to the host and finishes. */
    public void onVideoClick(JSONObject video) {
        if (downloading || video == null) {
            return;
        }
        final String url = video.optString("video_url", "");
        if (url.isEmpty()) {
            return;
        }
        downloading = true;
        progressBar.setVisibility(View.VISIBLE);
        ImageDownloader.download(this, url, new File(getFilesDir(), "stock_videos"), result -> {
            downloading = false;
            if (!isAlive()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                txtMessage.setText("The video could not be downloaded.");
                txtMessage.setVisibility(View.VISIBLE);
                return;
            }
            AdStateListener listener = StockVideoConfig.getInstance().listener;
            if (listener != null) {
                listener.onVideoSelected(result);
            }
            Intent data = new Intent();
            data.putExtra("selected_video", result);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /** One row per video: its tags and uploader. */
    private final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 32, 32, 32);
            row.setTextColor(Color.BLACK);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject video = videos.get(position);
            ((TextView) holder.itemView).setText(video.optString("tags", "") + " (" + video.optString("user", "") + ")");
            holder.itemView.setOnClickListener(v -> onVideoClick(video));
        }
    }
}
