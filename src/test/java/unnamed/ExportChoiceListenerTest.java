/*
 * Runs ExportChoiceListener.buildExportCommand through the ffmpeg found on the PATH and checks the
 * outputs with ffprobe. makeMedia builds a 2 s, 270x480 background with its own sound, a
 * transparent 540x960 snapshot, and a 3 s tune listed in a concat list file. export feeds these to
 * the builder with a 270x480 template and a new output name each time. The tests assert codec,
 * size and audio presence, or count bright pixels where the watermark goes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The export command builder run through Debian's ffmpeg on small media made here. */
public class ExportChoiceListenerTest {
    /**
     * Created once for the class and shared by all exports; the files are left in place after the
     * run.
     */
    private static File dir;
    private static String background;
    private static String snapshot;
    private static String musicList;

    @BeforeClass
    public static void makeMedia() throws Exception {
        // A plain JUnit class: no Application runs, so the content server is not started here.
        dir = Files.createTempDirectory("export-cmd").toFile();
        background = new File(dir, "bg.mp4").getPath();
        snapshot = new File(dir, "card.png").getPath();
        String music = new File(dir, "music.m4a").getPath();
        musicList = new File(dir, "list.txt").getPath();
        // A black 2 s background with its own sound, a 540x960 card snapshot and a 3 s tune.
        run("-f", "lavfi", "-i", "color=c=black:size=270x480:rate=10:duration=2", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=2", "-shortest", "-pix_fmt", "yuv420p", background);
        run("-f", "lavfi", "-i", "color=c=red@0.0:size=540x960,format=rgba", "-frames:v", "1", snapshot);
        run("-f", "lavfi", "-i", "sine=frequency=880:duration=3", music);
        try (FileWriter w = new FileWriter(musicList)) {
            // One line in the format ffmpeg's concat demuxer reads, with the path in single
            // quotes.
            w.write("file '" + music + "'\n");
        }
    }

    private static String run(String... args) throws Exception {
        // -nostdin keeps ffmpeg from reading the console, -y overwrites existing outputs, and
        // error-level logging keeps the captured text short.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // ffmpeg's merged output becomes the assertion message, so a failed command shows its
        // errors.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** ffprobe's "codec_type,width,height" lines of a file's streams. */
    private static String streams(String path) throws Exception {
        // With csv=p=0, a line is codec_name,codec_type,width,height, for example
        // "h264,video,270,480"; audio streams have no size and print as "aac,audio".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name,width,height",
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    private static String export(String audioList, boolean keepSound, boolean gif, boolean hd, String watermark) throws Exception {
        // nanoTime gives each export its own name within a test, and the extension picks the
        // container.
        String out = new File(dir, "out" + System.nanoTime() + (gif ? ".gif" : ".mp4")).getPath();
        run(ExportChoiceListener.buildExportCommand(background, snapshot, audioList, keepSound, gif, hd, 270, 480,
                watermark, -1f, -1f, out));
        return out;
    }

    @Test
    public void normalVideoIsTheTemplateSizeWithTheMusicOrTheVideoSoundOrNone() throws Exception {
        // A music list gives an audio stream, keepSound alone keeps the background's sound, and
        // with neither the output has video only.
        assertEquals("h264,video,270,480\naac,audio", streams(export(musicList, false, false, false, null)));
        assertEquals("h264,video,270,480\naac,audio", streams(export(null, true, false, false, null)));
        assertEquals("h264,video,270,480", streams(export(null, false, false, false, null)));
    }

    @Test
    public void hdVideoIsTwiceTheTemplateSize() throws Exception {
        assertEquals("h264,video,540,960\naac,audio", streams(export(musicList, false, false, true, null)));
    }

    @Test
    public void gifHasNoSoundAndHdGifIsTwiceTheSize() throws Exception {
        // GIF output has no audio stream even when music and keepSound are both given.
        assertEquals("gif,video,270,480", streams(export(musicList, true, true, false, null)));
        assertEquals("gif,video,540,960", streams(export(null, false, true, true, null)));
    }

    @Test
    public void watermarkTextIsDrawnAtTheBottomRightOfEachFrame() throws Exception {
        assertEquals(0, brightCornerPixels(export(null, false, false, false, null)));
        // More than 20 bright pixels counts as text being drawn; without a watermark the corner is
        // all black.
        assertTrue(brightCornerPixels(export(null, false, false, false, "Ad Maker")) > 20);
    }

    /** Pixels brighter than grey in the bottom-right quarter of the first frame. */
    private static int brightCornerPixels(String video) throws Exception {
        // crop=135:240:135:240 takes a 135x240 area starting at x 135, y 240, which is the
        // bottom-right quarter of a 270x480 frame. Gray raw output is one byte per pixel, 32,400
        // bytes.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-i", video, "-frames:v", "1",
                "-vf", "crop=135:240:135:240", "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(bytes);
        }
        p.waitFor();
        int n = 0;
        for (byte b : bytes.toByteArray()) {
            // Masks with 0xff so the signed byte compares as 0 to 255.
            if ((b & 0xff) > 128) {
                n++;
            }
        }
        return n;
    }
}
