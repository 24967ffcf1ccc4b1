/*
 * Checks that the video panel's edit-text button starts the portrait background screen with the
 * editor's card ratio. The panel is wired to a live VideoEditorFragment inside a portrait
 * EditorActivity. The design is a small inline JSON with a red background and no layers. The panel
 * is attached by hand so its editListener can point at the editor before the click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;
import com.ui.videcrop.VideoToolsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video panel's edit-text button over the editor (portrait). */
@RunWith(RobolectricTestRunner.class)
public class VideoEditFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Every test starts with a fresh shared player and releases it afterwards, so playback
        // state does not carry over between tests.
        VideoToolsTestSupport.freshPlayer();
    }

    @After
    public void tearDown() {
        VideoToolsTestSupport.releasePlayer();
    }

    @Test
    public void editTextButtonOpensTheBackgroundScreenOfTheCardRatio() {
        DesignJson design = new Gson().fromJson("{json_id:1001,is_offline:0,width:1080,height:1920,"
                + "background_json:{background_image:'',background_color:'#FF0000'},frame_json:{frame_image:''},"
                + "sticker_json:[],image_sticker_json:[],text_json:[]}", DesignJson.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("json_id", 1001);
        bundle.putSerializable("json_obj", design);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Drains the posted work so the editor fragment has been added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        VideoEditorFragment editor = (VideoEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoEditorFragment.class.getName());

        VideoEditFragment panel = new VideoEditFragment();
        // Set before the panel is added, so the button click below reaches the editor.
        panel.editListener = editor;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        panel.requireView().findViewById(R.id.btnEditText).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ui.fragment.background.new_ui.BackgroundActivityPortrait", started.getComponent().getClassName());
        Bundle extras = started.getBundleExtra("bundle");
        assertTrue(extras.getBoolean("bg_video"));
        assertEquals(1, extras.getInt("orientation"));
        // The ratio extras must equal the editor's fields exactly, with a delta of 0, so the
        // background screen works on the same card proportions.
        assertEquals(editor.imageRatioWidth, extras.getFloat("image_ratio_width"), 0f);
        assertEquals(editor.imageRatioHeight, extras.getFloat("image_ratio_height"), 0f);
    }
}
