/*
 * Tests the video-to-GIF tool under Robolectric. The first test drags the range start to a third
 * of the slider's width and reads the chosen span back from the start and end labels. It then runs
 * the conversion and checks the GIF's length against that span and that the image preview opens on
 * it. The second test leaves the screen while thumbnail frames are being made. Reading the
 * activity's getFrameSession field, it checks that no new session takes the place of the one that
 * was running.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.widget.videorangeslider.RangeSlider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFormatActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void turnsTheChosenRangeIntoAGifWorkAndOpensThePreview() throws Exception {
        TestSupport.login("u-gif", 1);
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFormatActivity.start(main, "视频转GIF");
        VideoFormatActivity format = TestSupport.pickedTool(main, VideoFormatActivity.class, video, 6000);

        RangeSlider range = format.binding.rangeSeekbar;
        // The drag moves the start handle from x 0 to a third of the width, and start > 0 below
        // proves it moved.
        TestSupport.drag(range, 0, range.getWidth() / 3f);
        int start = seconds(format.binding.tvTimeStart.getText());
        // The expected GIF length is taken from the labels rather than from the drag, so it
        // follows however the slider rounds; for example 00:02 to 00:06 gives 4 seconds, checked
        // as 4000 ms within 300.
        int seconds = seconds(format.binding.tvTimeEnd.getText()) - start;
        assertTrue(start > 0);
        format.binding.btnFormat.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(format).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(format).workDao().getWorkVideoList();
        File gif = new File(works.get(0).getLocalSavePath());
        assertTrue(gif.getName().endsWith(".gif"));
        assertEquals(seconds * 1000, TestSupport.durationMs(gif), 300);
        TestSupport.idleUntil(() -> shadowOf(format).peekNextStartedActivity() != null, 5000);
        ImagePreviewActivity preview = TestSupport.next(format, ImagePreviewActivity.class);
        assertEquals(gif.getName(), preview.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void leavingWhileThumbnailsAreMadeStartsNoFurtherFrameRun() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFormatActivity.start(main, "视频转GIF");
        TestSupport.pick(main, video);
        ActivityController<VideoFormatActivity> screen =
                Robolectric.buildActivity(VideoFormatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestSupport.prepared(screen.get().binding.videoView, video.getPath(), 6000);
        // The session running while the screen is still open, read by reflection.
        FFmpegSession running = ReflectionHelpers.getField(screen.get(), "getFrameSession");

        screen.pause().stop().destroy();
        // Waits for that session to end; the short sleep and the looper idle then let any callback
        // posted on its completion run before the field is checked again.
        TestSupport.idleUntil(() -> running.getReturnCode() != null, 10000);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance still in the field means nothing started a further frame run after the
        // screen was destroyed.
        assertSame(running, ReflectionHelpers.getField(screen.get(), "getFrameSession"));
    }

    /** "mm:ss" as the screen shows the range, in seconds. */
    private static int seconds(CharSequence time) {
        // For example "01:05" splits into "01" and "05" and gives 65; text without a colon, or
        // with non-digits, throws.
        String[] parts = time.toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
