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
        TestSupport.login("u-mark", 1);
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 4, true);
        File png = new File(tmp.getRoot(), "logo.png");
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x48", "-frames:v", "1",
                png.getAbsolutePath()).inheritIO().start().waitFor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoAddWatermarkActivity.start(main, "视频加水印");
        VideoAddWatermarkActivity mark = TestSupport.pickedTool(main, VideoAddWatermarkActivity.class, video, 4000);

        mark.binding.llAddImage.performClick();
        TestSupport.pick(mark, png);
        mark.binding.llAddText.performClick();
        Dialog dialog = TestSupport.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_text)).setText("Mark");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(2, mark.binding.sticker.getStickers().size());
        RectF logo = mark.binding.sticker.getStickers().get(0).getMappedBound();
        mark.binding.btnAddMark.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(mark).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(mark).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        assertEquals(4000, TestSupport.durationMs(out), 300);
        assertArrayEquals(new int[]{1, 0, 0}, rgb(out, (int) logo.centerX(), (int) logo.centerY()));
        TestSupport.idleUntil(() -> shadowOf(mark).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(mark, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    /** The first frame's pixel at (x, y), each channel rounded to 0 or 1. */
    private static int[] rgb(File file, int x, int y) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.getAbsolutePath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-").start();
        byte[] px = p.getInputStream().readAllBytes();
        p.waitFor();
        return new int[]{(px[0] & 0xff) / 128, (px[1] & 0xff) / 128, (px[2] & 0xff) / 128};
    }
}
