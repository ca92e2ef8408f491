/*
 * Tests the cut tool on 6-second clips. Cutting with the range left untouched must save a Work of
 * about the full 6 s and open the player on it. A second case drags the right end of the range
 * slider to the middle, then prepares the video view again, as happens on return from the
 * background. The end must stay at 00:03, and six thumbnails must appear once the private
 * isFrameGot flag turns true.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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
        VideoCutActivity cut = open(TestSupport.video(tmp.getRoot(), "in.mp4", 6, true));

        cut.binding.btnCut.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(cut).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(cut).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        assertTrue(out.exists());
        // No range was dragged, so the whole 6000 ms clip is kept, within 600 ms.
        assertEquals(6000, TestSupport.durationMs(out), 600);
        TestSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(cut).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(cut, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void preparingAgainKeepsTheChosenRangeAndTheThumbnails() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, false);
        VideoCutActivity cut = open(video);
        RangeSlider range = cut.binding.rangeSeekbar;
        // Drags from the slider's right edge to its middle, which halves the 6-second range so it
        // ends at 3 s.
        TestSupport.drag(range, range.getWidth(), range.getWidth() / 2f);

        // Back from the background, while the thumbnails are still being made.
        TestSupport.prepared(cut.binding.videoView, video.getPath(), 6000);
        // 00:03 shows the dragged end survived the new prepare instead of resetting to the full
        // length.
        assertEquals("00:03", cut.binding.tvTimeEnd.getText().toString());
        // isFrameGot is private, so it is read by reflection; extracting the thumbnails can be
        // slow, hence the 60 s limit.
        TestSupport.idleUntil(() -> ReflectionHelpers.<Boolean>getField(cut, "isFrameGot"), 60000);
        // Exactly six items, so preparing again neither dropped nor duplicated the thumbnails.
        assertEquals(6, cut.binding.rvFrame.getAdapter().getItemCount());
    }

    private static VideoCutActivity open(File video) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoCutActivity.start(main, "时长裁切");
        return TestSupport.pickedTool(main, VideoCutActivity.class, video, 6000);
    }
}
