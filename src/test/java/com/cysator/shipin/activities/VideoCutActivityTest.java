package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.widget.videorangeslider.RangeSlider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCutActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void trimsTheChosenSecondsIntoAWorkAndOpensThePlayer() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoCutActivity.start(main, "时长裁切");
        VideoCutActivity cut = TestSupport.pickedTool(main, VideoCutActivity.class, video, 6000);

        cut.binding.btnCut.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(cut).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(cut).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        assertTrue(out.exists());
        assertEquals(6000, TestSupport.durationMs(out), 600);
        TestSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(cut).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(cut, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void preparingAgainKeepsTheChosenRangeAndTheThumbnails() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoCutActivity.start(main, "时长裁切");
        VideoCutActivity cut = TestSupport.pickedTool(main, VideoCutActivity.class, video, 6000);
        RangeSlider range = cut.binding.rangeSeekbar;
        drag(range, range.getWidth(), range.getWidth() / 2f);

        // Back from the background, while the thumbnails are still being made.
        TestSupport.prepared(cut.binding.videoView, video.getPath(), 6000);
        assertEquals("00:03", cut.binding.tvTimeEnd.getText().toString());
        TestSupport.idleUntil(() -> ReflectionHelpers.<Boolean>getField(cut, "isFrameGot"), 60000);
        assertEquals(6, cut.binding.rvFrame.getAdapter().getItemCount());
    }

    private static void drag(RangeSlider view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
