/*
 * Tests the watermark-removal tool, which blurs a dragged rectangle over a chosen time range. open
 * logs in, starts the tool on the clip and pulls the rectangle's right-bottom corner in. drag
 * sends one finger gesture and idles the main looper, and psnr compares one region of two files
 * with ffmpeg. The first test moves the range start to one second, then checks that the output
 * keeps its length, matches the source in the region before the range and differs inside it. The
 * second runs the tool under an Arabic locale and expects the success toast.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VideoRmWatermarkActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void blursTheRectangleOverTheRangeIntoAWorkAndOpensThePlayer() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 3, false);
        VideoRmWatermarkActivity rm = open(video);
        View range = rm.binding.rangeSeekbar;
        // A third of the slider's width on a three-second clip puts the start at one second, shown
        // as 00:01.
        drag(range, 0, range.getWidth() / 3f, 0);
        assertEquals("00:01", rm.binding.tvTimeStart.getText().toString());

        rm.binding.btnCrop.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(rm).workDao().getWorkVideoList().isEmpty(), 60000);

        Work work = AppDatabase.getInstance(rm).workDao().getWorkVideoList().get(0);
        File out = new File(work.getLocalSavePath());
        assertEquals(3000, TestSupport.durationMs(out), 600);
        // Before 0.9 s the region is nearly the source (over 40 dB); from 1.1 to 1.5 s it is
        // clearly changed (under 30 dB). The 0.1 s gaps keep frames at the edge of the range out
        // of both checks.
        assertTrue(psnr(video, out, 0, 0.9) > 40);
        assertTrue(psnr(video, out, 1.1, 1.5) < 30);
        TestSupport.idleUntil(() -> shadowOf(rm).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(rm, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void removesOnADeviceWithArabicIndicDigits() throws Exception {
        Locale locale = Locale.getDefault();
        // Under ar-EG the default locale formats digits as Arabic-Indic, so the run must still
        // succeed when numbers formatted through the default locale come out in those digits.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            VideoRmWatermarkActivity rm = open(TestSupport.video(tmp.getRoot(), "in.mp4", 3, false));
            rm.binding.btnCrop.performClick();
            TestSupport.idleUntil(() -> !TestSupport.toast().isEmpty(), 60000);
            assertEquals("处理成功并保存到相册", TestSupport.toast());
        } finally {
            // Restored in finally, so a failure does not leave the locale changed for later tests.
            Locale.setDefault(locale);
        }
    }

    /** The tool opened on the video, with the rectangle's corner dragged in by 40x30. */
    private static VideoRmWatermarkActivity open(File video) throws Exception {
        TestSupport.login("uuid-rm", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoRmWatermarkActivity.start(main, "视频抹除水印");
        VideoRmWatermarkActivity rm = TestSupport.pickedTool(main, VideoRmWatermarkActivity.class, video, 3000);
        // Starting at x 0, the corner moves 40 left and 30 up.
        drag(rm.binding.cropView.findViewById(R.id.iv_rb), 0, -40, -30);
        return rm;
    }

    /** How alike (dB) the two videos are inside the rectangle 110x70 at 85,70 over that time. */
    private static double psnr(File a, File b, double from, double seconds) throws Exception {
        // String.valueOf does not depend on the locale, so the times reach ffmpeg in ASCII digits
        // even under ar-EG.
        String ss = String.valueOf(from), t = String.valueOf(seconds);
        // The same -ss and -t before each input trim both files to one window, and both are
        // cropped to the same rectangle before psnr compares them.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-ss", ss, "-t", t, "-i", a.getPath(), "-ss", ss, "-t", t,
                "-i", b.getPath(), "-filter_complex", "[0:v]crop=110:70:85:70[a];[1:v]crop=110:70:85:70[b];[a][b]psnr",
                "-f", "null", "-").redirectErrorStream(true).start();
        // ffmpeg writes its psnr summary to stderr, so that stream is merged into the one read
        // here, and it is read to the end before waitFor.
        Matcher m = Pattern.compile("average:([0-9.]+|inf)").matcher(new String(p.getInputStream().readAllBytes()));
        p.waitFor();
        if (!m.find()) throw new AssertionError("psnr");
        // Identical regions give "inf", which is taken as 100 so it passes the over-40 check; a
        // missing summary fails the test instead of returning a number.
        return m.group(1).equals("inf") ? 100 : Double.parseDouble(m.group(1));
    }

    /** A finger on the view from x0 to x0 + dx, dy. */
    private static void drag(View view, float x0, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // x0 moves only the starting point; dx is added to it, and dy is measured from y 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x0 + dx, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
