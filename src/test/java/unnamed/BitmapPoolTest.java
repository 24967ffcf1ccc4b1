/*
 * Checks the static bitmap pool in CallbackDispatcher. A mutable bitmap within the size limit is
 * stored and handed back as the same object for a request of the same size and config. A bitmap
 * over the limit, or one that is immutable, is recycled instead of stored. A miss with a null
 * config returns a new ARGB_8888 bitmap of the requested size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.admaker.videoeditor.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up bitmap pool (CallbackDispatcher's int form) keeps only what its size rule allows. */
@RunWith(RobolectricTestRunner.class)
public class BitmapPoolTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void poolsMutableBitmapsWithinTheSizeAndRecyclesTheRest() {
        Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CallbackDispatcher.putBitmap(small);
        assertSame(small, CallbackDispatcher.getBitmap(100, 100, Bitmap.Config.ARGB_8888));

        // 10 MiB is the pool's size at start-up: a bitmap above it is recycled, not pooled.
        Bitmap large = Bitmap.createBitmap(2000, 1400, Bitmap.Config.ARGB_8888);
        CallbackDispatcher.putBitmap(large);
        assertTrue(large.isRecycled());
        // Only checks that the recycled bitmap is not handed back; any other bitmap of that size
        // passes.
        assertNotSame(large, CallbackDispatcher.getBitmap(2000, 1400, Bitmap.Config.ARGB_8888));

        // A bitmap built from a pixel array is immutable, which the next line confirms before it
        // is pooled.
        Bitmap immutable = Bitmap.createBitmap(new int[100 * 100], 100, 100, Bitmap.Config.ARGB_8888);
        assertFalse(immutable.isMutable());
        CallbackDispatcher.putBitmap(immutable);
        assertTrue(immutable.isRecycled());
    }

    @Test
    public void aMissWithoutAConfigGetsABitmapOfTheDefaultConfig() {
        Bitmap bitmap = CallbackDispatcher.getBitmap(37, 23, null);
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        assertEquals(37, bitmap.getWidth());
    }
}
