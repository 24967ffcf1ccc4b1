/*
 * Tests the photo picker that fills a design's photo slots. open() builds a design with two empty
 * 100x100 slots and starts the picker allowing two picks. It waits until the device's empty
 * gallery has finished loading, then puts two ffmpeg-made PNGs into the grid. tap() lays out the
 * grid, clicks a cell and idles the looper; slot() reads the picker's own copy of the slots. The
 * tests check that picks fill empty slots in order and a second tap clears one. They also check
 * that Next returns the paths in pick order with the edited design, and that the two ways of
 * backing out differ.
 */
package com.ui.obgallarylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.admaker.videoeditor.TestServer;
import com.ui.obgallarylib.model.Photo;
import com.ui.videcrop.VideoToolsTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DesignJson;
import unnamed.ImageStickerJson;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    /**
     * Paths of two 32x32 red PNGs made once for the whole class and shared by every test.
     */
    private static String one;
    private static String two;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        File dir = Files.createTempDirectory("picker").toFile();
        one = new File(dir, "one.png").getPath();
        two = new File(dir, "two.png").getPath();
        for (String path : new String[]{one, two}) {
            // Each file is written by ffmpeg before any test runs; waitFor blocks until it exists.
            new ProcessBuilder("ffmpeg", "-v", "quiet", "-f", "lavfi", "-i", "color=red:s=32x32", "-frames:v", "1", "-y", path)
                    .inheritIO().start().waitFor();
        }
    }

    /** The picker as EditActivity opens it for a design with two empty photo slots, with two photos in its grid. */
    private static PhotoPickerActivity open() throws InterruptedException {
        DesignJson design = new DesignJson();
        design.setWidth(1080f);
        design.setHeight(1920f);
        // Only the slot list matters here; the design is marked offline.
        design.setIsOffline(1);
        ArrayList<ImageStickerJson> slots = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageStickerJson slot = new ImageStickerJson();
            slot.setId(i);
            // An empty image string marks a slot as free; un-picking a photo restores it.
            slot.setImageStickerImage("");
            // Slot 0 sits at x 10 and slot 1 at x 210, so two 100-wide slots do not overlap (10 +
            // 100 = 110 < 210).
            slot.setXPos(10f + 200f * i);
            slot.setYPos(10f);
            slot.setAngle(0.0);
            slot.setWidth(100f);
            slot.setHeight(100f);
            slots.add(slot);
        }
        design.setImageStickerJson(slots);
        Intent intent = new Intent()
                .putExtra("selected_json_obj", design)
                .putExtra("re_edit_id", -1)
                .putExtra("PARAM_MAX_COUNT", 2);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // The device's (empty) gallery loads on another thread; it would replace the photos set below.
        VideoToolsTestSupport.waitFor(() -> picker.emptyView.getVisibility() == View.VISIBLE);
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : new String[]{one, two}) {
            Photo photo = new Photo();
            photo.path = path;
            photos.add(photo);
        }
        // Set only after the gallery load has finished, so this photo list is not overwritten by
        // it.
        picker.picker.adapter.setPhotos(photos);
        return picker;
    }

    /** Taps the grid cell at the position, as laid out now. */
    private static void tap(PhotoPickerActivity picker, int position) {
        RecyclerView grid = picker.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click posted, so slots and stickers are updated before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ImageStickerJson slot(PhotoPickerActivity picker, int i) {
        return (ImageStickerJson) picker.stickerList.get(i);
    }

    @Test
    public void theShowCameraExtraStillOpensTheGrid() throws Exception {
        // A bare DesignJson with PARAM_SHOW_CAMERA set must still show the photo grid.
        Intent intent = new Intent().putExtra("selected_json_obj", new DesignJson()).putExtra("PARAM_SHOW_CAMERA", true);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        VideoToolsTestSupport.waitFor(() -> picker.emptyView.getVisibility() == View.VISIBLE);
        // The same adapter object in the RecyclerView shows that the grid, not another view, is
        // shown.
        assertSame(picker.picker.adapter, picker.recyclerView.getAdapter());
    }

    @Test
    public void tapFillsTheNextEmptySlotAndATapOnAChosenPhotoTakesItBack() throws Exception {
        PhotoPickerActivity picker = open();
        tap(picker, 0);
        assertEquals("file://" + one, slot(picker, 0).getImageStickerImage());
        assertTrue(slot(picker, 0).isModified());
        assertEquals("", slot(picker, 1).getImageStickerImage());
        // Each filled slot also adds one sticker to the on-screen container.
        assertEquals(1, picker.stickerContainer.getStickerCount());

        // Tapping a chosen photo again takes it back out: its slot empties, it is no longer
        // modified, and its sticker is removed.
        tap(picker, 0);
        assertEquals("", slot(picker, 0).getImageStickerImage());
        assertFalse(slot(picker, 0).isModified());
        assertEquals(0, picker.stickerContainer.getStickerCount());
        assertTrue(picker.picker.getSelectedImages().isEmpty());
    }

    @Test
    public void nextReturnsThePathsAndTheEditedDesignAndNoMoreThanTheSlots() throws Exception {
        PhotoPickerActivity picker = open();
        // Picks photo two first, so it fills slot 0 and comes first in the result list.
        tap(picker, 1);
        tap(picker, 0);
        // Both slots are filled: a third pick is refused.
        picker.picker.adapter.pick(picker.picker.adapter.photos.get(0));
        picker.findViewById(R.id.btnNext).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Only two paths come back, in pick order, which confirms the third pick was refused.
        assertEquals(Arrays.asList(two, one), result.getStringArrayListExtra("EXTRA_RESULT_SELECTION"));
        DesignJson design = (DesignJson) result.getSerializableExtra("bg_image_res");
        assertEquals("file://" + two, design.getImageStickerJson().get(0).getImageStickerImage());
        assertEquals("file://" + one, design.getImageStickerJson().get(1).getImageStickerImage());
    }

    @Test
    public void backButtonClosesWithoutAResultAndSystemBackMarksTheSelectionCancelled() throws Exception {
        PhotoPickerActivity picker = open();
        tap(picker, 0);
        // The on-screen back button finishes with RESULT_CANCELED and no result intent at all.
        picker.findViewById(R.id.btnBack).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());

        PhotoPickerActivity other = open();
        tap(other, 1);
        // System back is also RESULT_CANCELED but still carries the photos picked so far.
        other.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertEquals(Arrays.asList(two), shadowOf(other).getResultIntent().getStringArrayListExtra("EXTRA_RESULT_SELECTION"));
    }
}
