package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
