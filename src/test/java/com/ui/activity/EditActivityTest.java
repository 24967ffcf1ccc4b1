package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DesignJson;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static String server() {
        return "http://127.0.0.1:" + TestServer.port() + "/";
    }

    /** The intent CardListFragment.openSelectedCard builds for a template of the home screen. */
    private static Intent templateIntent(int jsonId, int isFree, float width, float height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("orientation", width - height > 0.0f ? 0 : 1);
        intent.putExtra("json_obj", "");
        intent.putExtra("is_offline", 0);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", server() + "bucket/images/design_" + jsonId + "_sample.jpg");
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", -1);
        intent.putExtra("is_free", isFree);
        intent.putExtra("is_come_from_my_design", false);
        return intent;
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 20 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void openShowsSampleProLabelAndNoFillBannerWithoutShareRow() throws Exception {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, templateIntent(1002, 0, 1080, 1920)).setup().get();
        assertEquals(View.VISIBLE, activity.proLabel.getVisibility());
        assertEquals(View.GONE, activity.shareMenu.getVisibility());
        assertEquals(View.GONE, activity.textShareButton.getVisibility());
        assertEquals(View.GONE, activity.playVideoIcon.getVisibility());
        waitFor(() -> activity.frontCardImage.getDrawable() != null && activity.bannerAdView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.bannerAdView.getChildCount() > 0);
    }

    @Test
    public void editFreeTemplateOpensPortraitEditor() throws Exception {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, templateIntent(1001, 1, 1080, 1920)).setup().get();
        activity.findViewById(R.id.btnEdit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        Bundle bundle = started.getBundleExtra("bundle");
        assertEquals(1001, bundle.getInt("json_id"));
        assertTrue(new File(activity.cacheDir + "/1001/design_1001_bg.jpg").isFile());
    }
}
