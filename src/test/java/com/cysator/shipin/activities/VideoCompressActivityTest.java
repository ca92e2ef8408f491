/*
 * Tests the compression tool on a 6-second clip opened from MainActivity, with storage permissions
 * granted. The main case copies the clip's real bit rate, read through TestSupport.probe, into
 * Robolectric's MediaMetadataRetriever shadow. It then sets resolution to 50% and bitrate to 25%
 * and checks the two labels, a 160x120 output, a smaller file and the player opened on the saved
 * Work. The other two cases only require the success toast: one with no bit-rate metadata and one
 * under a German locale.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.ConvertUtils;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void scalesAndLowersTheBitrateIntoASmallerWorkAndOpensThePlayer() throws Exception {
        File video = TestSupport.video(tmp.getRoot(), "in.mp4", 6, false);
        // Robolectric's retriever returns only metadata registered for a path, so the real bit
        // rate is copied in; the second test leaves it unset.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                MediaMetadataRetriever.METADATA_KEY_BITRATE, TestSupport.probe(video, "format=bit_rate"));
        VideoCompressActivity compress = open(video);

        compress.binding.sliderResolution.setValue(50);
        compress.binding.sliderBitrate.setValue(25);
        // Halving each side gives 160*120, which means the source clip is 320x240.
        assertEquals("分辨率 160*120 50%", compress.binding.tvResolution.getText().toString());
        // The expected size is 0.0625 of the input file, which equals 0.5 squared for resolution
        // times 0.25 for bitrate, formatted with two decimals.
        assertEquals(ConvertUtils.byte2FitMemorySize((long) (video.length() * 0.0625), 2),
                compress.binding.tvAfter.getText().toString());
        compress.binding.btnCompress.performClick();
        // The compression can take tens of seconds, so the Work row is polled for up to 60 s.
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(compress).workDao().getWorkVideoList().isEmpty(), 60000);

        List<Work> works = AppDatabase.getInstance(compress).workDao().getWorkVideoList();
        File out = new File(works.get(0).getLocalSavePath());
        // The probe returns width and height joined by a comma.
        assertEquals("160,120", TestSupport.probe(out, "stream=width,height"));
        assertTrue(out.length() < video.length());
        TestSupport.idleUntil(() -> shadowOf(compress).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(compress, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void compressesAVideoWithoutBitrateMetadata() throws Exception {
        VideoCompressActivity compress = open(TestSupport.video(tmp.getRoot(), "in.mp4", 6, false));
        assertEquals("处理成功并保存到相册", compress(compress));
    }

    @Test
    public void compressesOnADeviceWithACommaDecimalSeparator() throws Exception {
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY decimals format with commas; the previous default is restored in
        // finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("处理成功并保存到相册", compress(open(TestSupport.video(tmp.getRoot(), "in.mp4", 6, false))));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The tool opened on the video, with storage granted. */
    private static VideoCompressActivity open(File video) throws Exception {
        // Both storage permissions are granted before the tool opens, so no permission request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoCompressActivity.start(main, "视频压缩");
        // The 6000 passed to pickedTool matches the clip's 6 seconds in ms.
        return TestSupport.pickedTool(main, VideoCompressActivity.class, video, 6000);
    }

    /** Compresses at 25% bitrate and returns the toast that ends the run. */
    private static String compress(VideoCompressActivity compress) throws Exception {
        // Only the bitrate is lowered here; resolution stays at the slider's starting value.
        compress.binding.sliderBitrate.setValue(25);
        compress.binding.btnCompress.performClick();
        TestSupport.idleUntil(() -> !TestSupport.toast().isEmpty(), 60000);
        return TestSupport.toast();
    }
}
