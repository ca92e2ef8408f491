/*
 * Tests the mirror tool on a two-second clip, with storage already granted. The private mirror
 * helper selects a mode, starts the job, waits until the work count reaches the expected number
 * and returns the first work's file. One test checks that the llZydc mode doubles the width to
 * 640, keeps the length and opens the player. The other runs all four modes in turn and compares
 * the first decoded frame of each output with the source's, requiring five distinct frames.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoMirrorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File video;
    private VideoMirrorActivity mirror;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("u-mirror", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video = TestSupport.video(tmp.getRoot(), "in.mp4", 2, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoMirrorActivity.start(main, "视频镜像");
        mirror = TestSupport.pickedTool(main, VideoMirrorActivity.class, video, 2000);
    }

    @Test
    public void sideBySideMirrorBecomesAWorkTwiceAsWideAndOpensThePlayer() throws Exception {
        File out = mirror(mirror.binding.llZydc, 1);
        assertEquals("640,240", TestSupport.probe(out, "stream=width,height"));
        assertEquals(2000, TestSupport.durationMs(out), 300);
        VideoPlayActivity player = TestSupport.next(mirror, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void eachModeWritesItsOwnPicture() throws Exception {
        // The third mode, llZydc, is the one that widens the picture, as the first test shows; the
        // other three keep 320 by 240.
        View[] modes = {mirror.binding.llZyjx, mirror.binding.llSxjx, mirror.binding.llZydc, mirror.binding.llSxdc};
        Set<String> frames = new HashSet<>();
        frames.add(frameMd5(video));
        // i + 1 is the running total, because each pass adds one work to the same database.
        for (int i = 0; i < modes.length; i++) {
            File out = mirror(modes[i], i + 1);
            assertEquals(i == 2 ? "640,240" : "320,240", TestSupport.probe(out, "stream=width,height"));
            frames.add(frameMd5(out));
        }
        // The source plus four outputs: if any mode wrote the same pixels as the source or as
        // another mode, the set would be smaller.
        assertEquals(5, frames.size());
    }

    /**
     * works is the total number of video works expected after this run, not the count of new ones.
     */
    private File mirror(View mode, int works) throws Exception {
        mode.performClick();
        mirror.binding.btnVideoMirror.performClick();
        TestSupport.idleUntil(() -> AppDatabase.getInstance(mirror).workDao().getWorkVideoList().size() == works, 60000);
        TestSupport.idleUntil(() -> shadowOf(mirror).peekNextStartedActivity() != null, 5000);
        List<Work> list = AppDatabase.getInstance(mirror).workDao().getWorkVideoList();
        // The first list entry is taken as the work just made.
        return new File(list.get(0).getLocalSavePath());
    }

    private static String frameMd5(File file) throws Exception {
        // ffmpeg's md5 muxer hashes the decoded first video frame, so the comparison is on pixels
        // rather than container bytes; ffmpeg must be on the host's PATH.
        return run("ffmpeg", "-v", "error", "-i", file.getAbsolutePath(), "-frames:v", "1", "-f", "md5", "-");
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).start();
        // Only stdout is read, and it is read to the end before waitFor.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }
}
