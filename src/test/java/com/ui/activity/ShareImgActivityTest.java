/*
 * Drives the share screen as the editor's export opens it, with an exported file path, orientation
 * and the design's ratio. open writes a small file into files/videos, starts the activity with
 * those extras and drains the main looper. Each test then clicks one control and checks the intent
 * it started, the dialog it showed or whether the file and activity survived. JUnit makes a new
 * instance per test, so exported always refers to the file this test's open created.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;


import com.admaker.videoeditor.TestServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The share screen as the editor's export opens it: img_path, orientation and the design's ratio. */
@RunWith(RobolectricTestRunner.class)
public class ShareImgActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Set by open and read by the assertions that compare paths or check deletion.
     */
    private File exported;

    private ShareImgActivity open(String name) throws Exception {
        // The export is placed under the app's files dir in videos; the shared URI check below
        // needs a path there.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos");
        folder.mkdirs();
        exported = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(exported)) {
            // Eight bytes are enough for the file to exist with content; no test plays it back.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImgActivity.class);
        intent.putExtra("img_path", exported.getAbsolutePath());
        intent.putExtra("orientation", 1);
        intent.putExtra("image_ratio_width", 1080f);
        intent.putExtra("image_ratio_height", 1920f);
        ShareImgActivity activity = Robolectric.buildActivity(ShareImgActivity.class, intent).setup().get();
        // Draining the looper lets the work the activity posted during setup finish, so the icon
        // and progress views have their final state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent nextStarted(ShareImgActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void previewShowsTheExportWithThePlayIconOfAVideo() throws Exception {
        ShareImgActivity activity = open("export_1.mp4");
        assertEquals(View.VISIBLE, activity.playVideoIcon.getVisibility());
        assertEquals(View.GONE, activity.playGifIcon.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.loadingText.getVisibility());
    }

    @Test
    public void tapOnThePreviewGoesPastTheUnfilledInterstitialToFullScreen() throws Exception {
        ShareImgActivity activity = open("export_2.mp4");
        // No interstitial is loaded in the test, so the tap goes on directly to FullScreenActivity
        // with all four extras passed through unchanged.
        activity.templateContainer.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(exported.getAbsolutePath(), intent.getStringExtra("img_path"));
        assertEquals(1, intent.getIntExtra("orientation", -1));
        assertEquals(1080f, intent.getFloatExtra("image_ratio_width", 0), 0f);
        assertEquals(1920f, intent.getFloatExtra("image_ratio_height", 0), 0f);
    }

    @Test
    public void shareButtonsSendTheFileThroughTheFileProviderWithItsMimeType() throws Exception {
        ShareImgActivity activity = open("export_3.mp4");
        // The generic share wraps the send intent in a chooser, with no target package. Each app
        // button sends straight to its own package.
        activity.shareButton.performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        checkShare(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);

        activity.facebookButton.performClick();
        checkShare(nextStarted(activity), "com.facebook.katana");
        activity.whatsappButton.performClick();
        checkShare(nextStarted(activity), "com.whatsapp");
        activity.instaButton.performClick();
        checkShare(nextStarted(activity), "com.instagram.android");
    }

    /**
     * A null package means the generic share. The stream must be a content URI from the app's file
     * provider with the read grant set. The name check is fixed to export_3.mp4, so this helper
     * fits only the share test.
     */
    private void checkShare(Intent send, String packageName) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(packageName, send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.admaker.videoeditor.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/export_3.mp4"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAsksFirstThenDeletesTheFileAndCloses() throws Exception {
        ShareImgActivity activity = open("export_4.mp4");
        activity.deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the file and the screen. Only the positive button deletes the
        // file and finishes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exported.exists());
        assertFalse(activity.isFinishing());

        activity.deleteButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exported.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateButtonShowsTheRateDialogAndALowRatingAsksForFeedback() throws Exception {
        ShareImgActivity activity = open("export_5.mp4");
        activity.rateButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The rating bar is the first child of the dialog's custom layout. Two stars counts as
        // low, so confirming opens a feedback mail through a chooser instead of the store.
        RatingBar stars = (RatingBar) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        stars.setRating(2f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail body states the chosen rating as "Rating: 2/5".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rating: 2/5"));
    }

    @Test
    public void rateUsOpensTheStorePage() throws Exception {
        ShareImgActivity activity = open("export_6.mp4");
        activity.rateUsButton.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store URL is built from the app's own package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void homeGoesBackToTheHomeScreenWithItsFlagsAndDialogExtra() throws Exception {
        ShareImgActivity activity = open("export_7.mp4");
        activity.homeButton.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(NEWBusinessCardMainActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK with CLEAR_TOP and CLEAR_TASK clears the back stack under the home screen. The
        // showDialog extra is 1, and the share screen is not finished by this click.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags());
        assertEquals(1, intent.getIntExtra("showDialog", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        ShareImgActivity activity = open("export_8.mp4");
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes; it starts nothing.
        assertNull(nextStarted(activity));
    }
}
