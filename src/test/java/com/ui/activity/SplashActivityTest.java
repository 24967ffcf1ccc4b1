/*
 * Drives the splash screen: the normal timer path to the home screen, the rooted-device exit
 * dialog, and how the launch count and login flag set the editor mode in AppPreferences.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import com.admaker.videoeditor.TestServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void timerEndOpensTheHomeScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Moves the clock ten seconds so the countdown runs out. The home screen is then started
        // and app_use_date has been saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("com.ui.activity.NEWBusinessCardMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AppPreferences.getInstance().preferences.getString("app_use_date", null));
    }

    @Test
    public void rootedDeviceGetsOnlyTheExitDialog() {
        // Tags containing test-keys make the splash show only its exit dialog: no timer is made
        // and nothing starts even after ten seconds.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys,test-keys");
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertNull(activity.countDownTimer);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Build.TAGS is a static field, so it is reset to release-keys even if an assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        }
    }

    @Test
    public void launchModeIsThreeOnlyForALoggedInUserOpenedAtMostOnce() {
        AppPreferences prefs = AppPreferences.getInstance();
        // Mode 3 needs both is_login and an open count of 1. An open count of 2, or a logged-out
        // user, gives mode 1. commit writes synchronously, so each new splash reads the value just
        // set.
        prefs.editor.putBoolean("is_login", true).putInt("app_open_count", 1).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(3, prefs.getEditorMode());
        prefs.editor.putInt("app_open_count", 2).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, prefs.getEditorMode());
        prefs.editor.putBoolean("is_login", false).putInt("app_open_count", 0).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, prefs.getEditorMode());
        assertFalse(prefs.preferences.getBoolean("is_login", true));
    }
}
