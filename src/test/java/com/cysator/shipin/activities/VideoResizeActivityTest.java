/*
 * Tests the resize tool, which crops the video to a rectangle set by dragging handles on
 * AreaCutView. open builds a three-second clip, starts the tool from MainActivity and returns it
 * once the clip is picked. drag sends a down, a move and an up to one handle, then idles the main
 * looper. One test drags the right-bottom handle and checks the cropped output's size and that the
 * player opens. The other drags handles far past the view's walls and checks that the opposite
 * edges stay put.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.widget.AreaCutView;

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
public class VideoResizeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void cropsTheRectangleIntoAWorkAndOpensThePlayer() throws Exception {
        VideoResizeActivity resize = open();
        // Moves the right-bottom handle by 30 and 20 pixels; the 180 by 120 checked below follows
        // from this drag applied to the view's starting rectangle.
        drag(resize.binding.cropView.findViewById(R.id.iv_rb), 30, 20);

        resize.binding.btnCrop.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(resize).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(resize).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        assertEquals("180,120", TestSupport.probe(out, "stream=width,height"));
        TestSupport.idleUntil(() -> shadowOf(resize).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(resize, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void aHandleDraggedPastAWallKeepsTheOppositeEdges() throws Exception {
        AreaCutView crop = open().binding.cropView;
        // handle, dx, dy: left-top past the left and the top wall, left-bottom past the left,
        // right-top past the top
        int[][] drags = {{R.id.iv_lt, -1000, 0}, {R.id.iv_lt, 0, -1000}, {R.id.iv_lb, -1000, 0}, {R.id.iv_rt, 0, -1000}};
        for (int[] d : drags) {
            // reLayout is called and the looper idled before each drag, so the edges are read
            // after anything it posts has run.
            crop.reLayout();
            shadowOf(Looper.getMainLooper()).idle();
            // The right and bottom edges, offset plus size, are what a left or top handle must
            // leave alone.
            int right = crop.getXOffset() + crop.getCutWidth();
            int bottom = crop.getYOffset() + crop.getCutHeight();
            drag(crop.findViewById(d[0]), d[1], d[2]);
            // For example, moving the left-top handle 1000 left may change the offset and the
            // width, but not their sum.
            assertEquals(right, crop.getXOffset() + crop.getCutWidth());
            assertEquals(bottom, crop.getYOffset() + crop.getCutHeight());
        }
    }

    private VideoResizeActivity open() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 3, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoResizeActivity.start(main, "视频尺寸");
        return TestSupport.pickedTool(main, VideoResizeActivity.class, video, 3000);
    }

    private static void drag(View handle, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The down lands at 0,0 in the handle's own coordinates, so dx and dy are the move
        // relative to where the finger landed.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, dx, dy, 0));
        // Idling runs anything the view posted in answer to the touch before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
