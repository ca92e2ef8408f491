/*
 * Tests the reverse tool on a three-second clip, with a logged-in user and storage granted.
 * reverseWith presses one of the two buttons and waits until the video work count rises above its
 * value from before the click. It then checks the first work's name suffix and length, and that
 * the player opens on it. The test runs the video-only button and then the video-and-audio button
 * on the same screen.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.hjq.permissions.Permission;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoReverseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void reversesVideoOnlyAndVideoWithAudioIntoWorksAndOpensThePlayer() throws Exception {
        TestSupport.login("uuid-reverse", 1);
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 3, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Permission.Group.STORAGE);
        VideoReverseActivity.start(main, "视频倒放");
        VideoReverseActivity reverse = TestSupport.pickedTool(main, VideoReverseActivity.class, video, 3000);

        reverseWith(reverse, reverse.binding.btnVideoRetreat, "_视频倒放.mp4");
        reverseWith(reverse, reverse.binding.btnAllRetreat, "_音视频倒放.mp4");
    }

    private static void reverseWith(VideoReverseActivity reverse, View button, String suffix) throws Exception {
        // Counting before the click lets the same helper be called twice; a fixed count would
        // already be met by the first run's work.
        int before = AppDatabase.getInstance(reverse).workDao().getWorkVideoList().size();
        button.performClick();
        TestSupport.idleUntil(() -> AppDatabase.getInstance(reverse).workDao().getWorkVideoList().size() > before, 60000);

        Work work = AppDatabase.getInstance(reverse).workDao().getWorkVideoList().get(0);
        File out = new File(work.getLocalSavePath());
        assertTrue(out.getName().endsWith(suffix));
        // The allowed error here is 600 ms, twice the 300 ms the extract and mirror tests allow.
        assertEquals(3000, TestSupport.durationMs(out), 600);
        TestSupport.idleUntil(() -> shadowOf(reverse).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(reverse, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }
}
