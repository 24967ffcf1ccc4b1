package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.admaker.videoeditor.TestServer;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor (issue 6): VideoEditorFragment in EditorActivity, opened as EditActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorFragmentTest {
    static File dir;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        dir = java.nio.file.Files.createTempDirectory("vef").toFile();
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1", new File(dir, "img.png").getPath());
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", new File(dir, "bg.mp4").getPath());
    }

    static void ffmpeg(String... args) throws Exception {
        String[] cmd = new String[args.length + 3];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-loglevel";
        System.arraycopy(args, 0, cmd, 3, 0);
        java.util.List<String> l = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        l.addAll(java.util.Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(l).inheritIO().start().waitFor());
    }

    static DesignJson design(String bg) {
        String png = "file://" + new File(dir, "img.png").getPath();
        return new Gson().fromJson("{json_id:1001,is_offline:0,width:1080,height:1920,"
                + "background_json:{background_image:'" + bg + "',background_color:''},frame_json:{frame_image:''},"
                + "sticker_json:[{id:1,sticker_image:'" + png + "',xPos:100,yPos:200,width:300,height:300,angle:0,opacity:100,color:'',status:1}],"
                + "image_sticker_json:[],text_json:[{id:2,text:'Hello',font_name:'',size:60,color:'#FFFFFF',opacity:100,xPos:120,yPos:400,angle:0,status:1}]}",
                DesignJson.class);
    }

    static VideoEditorFragment open(DesignJson d, int reEditId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", reEditId);
        bundle.putInt("json_id", 1001);
        bundle.putString("selected_video", null);
        bundle.putSerializable("json_obj", d);
        bundle.putBoolean("is_come_from_my_design", false);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle);
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoEditorFragment) a.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    @Test
    public void opensTheDesign() {
        VideoEditorFragment f = open(design("file://" + new File(dir, "img.png").getPath()), -1);
        assertNotNull(f);
        assertEquals(1, f.stickerView.getAllSticker().size());
    }
}
