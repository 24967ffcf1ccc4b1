/*
 * Runs the app under Robolectric the way a launcher would, then reports what each screen shows.
 * The @BeforeClass hook starts the content server before the only test runs. launch resolves the
 * package's MAIN/LAUNCHER intent, sets up that activity and runs the main looper. It then prints
 * the visible text, saves a PNG and moves on to whatever activity that screen started next. main
 * runs the same test through JUnitCore, so it can start as a plain program, and turns the JUnit
 * result into the process exit code.
 */
package com.admaker.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as a device would: the content server stand-in, the
 * Application, the MAIN/LAUNCHER activity, the main looper, then each activity that gets started.
 * Prints each activity's name and visible texts and saves a PNG of each screen under target/.
 * Run with `mvn -q test-compile exec:exec@run-app`; its name does not end in Test, so surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Going through JUnitCore lets RobolectricTestRunner build the Android environment, which a
     * bare main method could not do. Each failure's stack trace goes to stderr, and the exit
     * status is 1 on any failure and 0 otherwise.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void launch() throws Exception {
        // setPackage limits resolution to this app's own activities, so the first screen is the
        // app's launcher entry and not another package's.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // intent becomes null when a screen starts nothing, which ends the walk. The cap of five
        // screens stops screens that keep starting each other from looping without end.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            // An explicit component is used as it is. An implicit intent that resolves to no
            // registered activity means the screen handed off outside the app, so the walk stops
            // there.
            if (intent.getComponent() == null && found.isEmpty()) {
                System.out.println("started outside the app: " + intent);
                break;
            }
            // For an implicit intent the first match is used; the guard above ensures found is not
            // empty in that branch.
            String cls = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : found.get(0).activityInfo.name;
            System.out.println("activity " + screen + ": " + cls);
            Activity activity;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
                // setup() takes the activity through create, start, postCreate, resume and
                // visible, so its views are laid out before they are read.
                activity = Robolectric.buildActivity(c, intent).setup().get();
            } catch (ClassNotFoundException e) {
                System.out.println("  not in the build: " + cls);
                break;
            }
            // Moves the paused main looper's clock ten seconds ahead, so work posted with delays
            // of up to ten seconds runs before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            save(root, new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // Removes and returns the first intent this activity started; null when it started
            // none, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the tree depth first, indenting two more spaces per level, and prints every visible
     * TextView (buttons included) with non-empty text. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View root, File file) throws Exception {
        // A view that was never laid out reports a size of 0. A 320x480 bitmap is used then,
        // because createBitmap rejects zero sizes.
        int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ if it is missing; the relative path resolves against the run's working
        // directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen saved: " + file);
    }
}
