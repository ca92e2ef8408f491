/*
 * Tests the watermark tool end to end on a real 4-second clip from TestSupport.video. Stickers are
 * added through the album picker and the text dialog, and the export burns them into the video
 * with ffmpeg. The result is checked by its duration, by a pixel sampled under the image sticker,
 * by the new Work row and by the player opened on it. Two more cases only require the success
 * toast: one under a German default locale, where decimals print with commas, and one with text
 * holding colons and an apostrophe. The TemporaryFolder rule holds the inputs.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.RectF;
import android.widget.EditText;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VideoAddWatermarkActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void burnsAnImageAndATextStickerIntoAPlayableWorkAndOpensThePlayer() throws Exception {
        VideoAddWatermarkActivity mark = open();
        addImage(mark);
        addText(mark, "Mark");
        assertEquals(2, mark.binding.sticker.getStickers().size());
        // The image sticker was added first, so index 0 is its mapped bound; the centre of that
        // bound is sampled in the output frame, so the sticker must land at the same coordinates
        // in the video.
        RectF logo = mark.binding.sticker.getStickers().get(0).getMappedBound();
        mark.binding.btnAddMark.performClick();
        // The export can take tens of seconds, so the Work row is polled for up to 60 s.
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(mark).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(mark).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        // The input lasts 4000 ms, and the output must match it within 300 ms.
        assertEquals(4000, TestSupport.durationMs(out), 300);
        // At the centre of the solid red sticker the rounded pixel must read {1, 0, 0}.
        assertArrayEquals(new int[]{1, 0, 0}, rgb(out, (int) logo.centerX(), (int) logo.centerY()));
        TestSupport.idleUntil(() -> shadowOf(mark).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(mark, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void burnsAnImageStickerOnADeviceWithACommaDecimalSeparator() throws Exception {
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY a value like 0.5 formats as "0,5", so the export runs with comma
        // decimals; the previous default is restored in finally so that later tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            VideoAddWatermarkActivity mark = open();
            addImage(mark);
            assertEquals("处理成功并保存到相册", export(mark));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void burnsATextStickerWithColonsAndAQuote() throws Exception {
        VideoAddWatermarkActivity mark = open();
        // Colons and single quotes are special in ffmpeg filter arguments, and the export must
        // still succeed with them in the sticker text.
        addText(mark, "It's 10:30");
        assertEquals("处理成功并保存到相册", export(mark));
    }

    /**
     * Logs in at level 1, makes a 4-second clip, opens the tool from MainActivity and picks the
     * clip; the 4000 passed to pickedTool matches the clip's 4 seconds in ms.
     */
    private VideoAddWatermarkActivity open() throws Exception {
        TestSupport.login("u-mark", 1);
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 4, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoAddWatermarkActivity.start(main, "视频加水印");
        return TestSupport.pickedTool(main, VideoAddWatermarkActivity.class, video, 4000);
    }

    /** A red 64x48 image sticker, picked in the album. */
    private void addImage(VideoAddWatermarkActivity mark) throws Exception {
        // ffmpeg's lavfi color source renders a single frame of solid red as the PNG.
        File png = new File(tmp.getRoot(), "logo.png");
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x48", "-frames:v", "1",
                png.getAbsolutePath()).inheritIO().start().waitFor();
        mark.binding.llAddImage.performClick();
        TestSupport.pick(mark, png);
    }

    private static void addText(VideoAddWatermarkActivity mark, String text) {
        mark.binding.llAddText.performClick();
        Dialog dialog = TestSupport.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_text)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Presses the watermark button and returns the toast that ends the run. */
    private static String export(VideoAddWatermarkActivity mark) throws Exception {
        mark.binding.btnAddMark.performClick();
        TestSupport.idleUntil(() -> !TestSupport.toast().isEmpty(), 60000);
        return TestSupport.toast();
    }

    /** The first frame's pixel at (x, y), each channel rounded to 0 or 1. */
    private static int[] rgb(File file, int x, int y) throws Exception {
        // Takes the first frame as raw rgb24 and crops a 2x2 block at (x, y), so the first three
        // bytes are the R, G and B of the pixel at (x, y).
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getAbsolutePath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-").start();
        byte[] px = p.getInputStream().readAllBytes();
        p.waitFor();
        // Masking with 0xff gives 0..255, and dividing by 128 maps it to 0 or 1, so compression
        // noise such as 250, 4, 3 still reads as {1, 0, 0}.
        return new int[]{(px[0] & 0xff) / 128, (px[1] & 0xff) / 128, (px[2] & 0xff) / 128};
    }
}
