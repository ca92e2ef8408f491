package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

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
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 3, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoResizeActivity.start(main, "视频尺寸");
        TestSupport.pick(main, video);
        VideoResizeActivity resize = TestSupport.next(main, VideoResizeActivity.class);
        prepared(resize.binding.videoView, video, 3000, 320, 240);
        drag(resize.binding.cropView.findViewById(R.id.iv_rb), 30, 20);

        resize.binding.btnCrop.performClick();
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(resize).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(resize).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        assertEquals("180x120", frameSize(out));
        TestSupport.idleUntil(() -> shadowOf(resize).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(resize, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    /** The player's part, with the decoder's frame size. */
    private static void prepared(VideoView view, File video, int ms, int width, int height) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(video.getPath());
        mp.prepare();
        ReflectionHelpers.setField(shadowOf(mp), "videoWidth", width);
        ReflectionHelpers.setField(shadowOf(mp), "videoHeight", height);
        shadowOf(view).getOnPreparedListener().onPrepared(mp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View handle, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, dx, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String frameSize(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=s=x:p=0", file.getAbsolutePath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }
}
