/*
 * Checks the static configuration that Application start-up leaves behind. Server addresses come
 * from the CONTENT_SERVER environment value and folder names from the app_name string. Robolectric
 * creates the Application before the test body runs, so the assertions only read the statics it
 * set.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.admaker.videoeditor.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardApplicationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void startUpFillsServerConfigFromTheNativeLibraryAndTheFolderNames() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BusinessCardApplication);
        String address = System.getenv("CONTENT_SERVER");
        assertEquals(address, ServerConfig.serviceName);
        // Each derived address is the server value with a suffix appended directly, so
        // CONTENT_SERVER must end in a slash. For example, a value X/ gives X/api/public/api/ and
        // X/bucket/.
        assertEquals(address + "api/public/api/", ServerConfig.baseUrl);
        assertEquals(address + "bucket/", ServerConfig.bucketName);
        String appName = RuntimeEnvironment.getApplication().getString(com.admaker.videoeditor.R.string.app_name);
        // All whitespace is stripped from the app name, so "My App" would become "MyApp"; the file
        // prefix then adds an underscore.
        assertEquals(appName.replaceAll("\\s+", ""), BusinessCardApplication.appFolderName);
        assertEquals(BusinessCardApplication.appFolderName + "_", BusinessCardApplication.filePrefix);
        assertEquals("bg_video", BusinessCardApplication.bgVideoDir);
        assertEquals("exported_file", BusinessCardApplication.exportedFileDir);
        assertEquals(".temp", BusinessCardApplication.hiddenTempDir);
        // assertSame requires the very Application instance, not just an equal object.
        assertSame(RuntimeEnvironment.getApplication(), BusinessCardApplication.context);
    }
}
