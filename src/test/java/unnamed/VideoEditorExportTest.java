package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorExportTest {
    private static File media;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        media = Files.createTempDirectory("export-test").toFile();
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=270x480:rate=10", new File(media, "bg.mp4").getPath());
        ffmpeg("-f", "lavfi", "-i", "color=c=red:size=60x60", "-frames:v", "1", new File(media, "sticker.png").getPath());
    }

    private static void ffmpeg(String... args) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        cmd.addAll(java.util.Arrays.asList(args));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed: " + cmd);
        }
    }

    private static DesignJson design() {
        String json = "{\"json_id\":1001,\"is_offline\":1,\"is_free\":1,\"width\":270,\"height\":480,"
                + "\"background_json\":{\"background_image\":\"file://" + new File(media, "bg.mp4") + "\",\"background_color\":\"\"},"
                + "\"frame_json\":{\"frame_image\":\"\"},\"image_sticker_json\":[],"
                + "\"sticker_json\":[{\"id\":1,\"sticker_image\":\"file://" + new File(media, "sticker.png")
                + "\",\"xPos\":10,\"yPos\":20,\"width\":60,\"height\":60,\"angle\":0,\"opacity\":100,\"color\":\"\",\"status\":1}],"
                + "\"text_json\":[{\"id\":2,\"text\":\"Hello\",\"font_name\":\"fonts/Roboto-Regular.ttf\",\"size\":30,"
                + "\"color\":\"#FFFFFF\",\"opacity\":100,\"xPos\":20,\"yPos\":100,\"angle\":0,\"status\":1}]}";
        return new Gson().fromJson(json, DesignJson.class);
    }

    /** Opens the editor the way EditActivity.openEditor does. */
    private static VideoEditorFragment open() {
        AppPreferences.getInstance().editor.putBoolean("is_first_time", false).commit();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("json_id", 1001);
        bundle.putString("selected_video", null);
        bundle.putSerializable("json_obj", design());
        bundle.putBoolean("is_come_from_my_design", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    @Test
    public void explore() {
        VideoEditorFragment editor = open();
        assertNotNull(editor);
        System.out.println("bg=" + editor.backgroundUrl + " pending=" + editor.hasPendingTemplate + " stickers=" + editor.stickerView.getStickerCount() + " text=" + editor.textStickerView.getStickerCount());
        editor.getView().findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog=" + d);
    }
}
