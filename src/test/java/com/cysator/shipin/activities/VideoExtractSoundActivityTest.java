/*
 * Runs the extract-sound tool end to end under Robolectric on a three-second clip. A logged-in
 * user with storage already granted picks the clip through MainActivity and presses the button,
 * and the test then polls the database for audio works. It checks the saved MP3's type, name and
 * length, and that the player opens on it. It also checks that a second run adds a work but writes
 * to the same file path.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractSoundActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void extractsAnMp3WorkAndOpensThePlayerAndARepeatReplacesIt() throws Exception {
        TestSupport.login("uuid-extract", 1);
        File video = TestSupport.video(tmp.getRoot(), "clip.mp4", 3, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage is granted up front, so the tool has no permission request waiting for an
        // answer.
        shadowOf(main.getApplication()).grantPermissions(Permission.Group.STORAGE);
        VideoExtractSoundActivity.start(main, "视频提取音频");
        VideoExtractSoundActivity extract = TestSupport.pickedTool(main, VideoExtractSoundActivity.class, video, 3000);

        extract.binding.btnCrop.performClick();
        // The work is saved asynchronously, so the test polls for up to 60 seconds until exactly
        // one audio work exists.
        TestSupport.idleUntil(() -> audioWorks(extract).size() == 1, 60000);

        Work work = audioWorks(extract).get(0);
        File out = new File(work.getLocalSavePath());
        assertEquals(1, work.getFileType());
        assertEquals("clip.mp3", out.getName());
        assertEquals(3000, TestSupport.durationMs(out), 300);
        TestSupport.idleUntil(() -> shadowOf(extract).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(extract, VideoPlayActivity.class);
        assertEquals("clip.mp3", player.binding.navigation.tvTitle.getText().toString());

        // The second click adds a second row, yet the first entry still points at the first run's
        // path, so the repeat overwrote clip.mp3 rather than choosing a new name.
        extract.binding.btnCrop.performClick();
        TestSupport.idleUntil(() -> audioWorks(extract).size() == 2, 60000);
        assertEquals(out.getPath(), audioWorks(extract).get(0).getLocalSavePath());
        assertEquals(3000, TestSupport.durationMs(out), 300);
    }

    /**
     * Reads audio works straight from the app's database, with no UI in between.
     */
    private static List<Work> audioWorks(VideoExtractSoundActivity activity) {
        return AppDatabase.getInstance(activity).workDao().getWorkAudioList();
    }
}
