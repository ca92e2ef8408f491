/*
 * Checks the home tab. After MainActivity is set up, HomeFragment is fetched from the navigation
 * host's child fragment manager, and its banner must hold one real page. Each of the eleven tool
 * buttons must then start its own activity with a matching param_title extra. A TemporaryFolder
 * supplies an empty in.mp4 that serves as the picked video.
 */
package com.cysator.shipin.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.activities.MainActivity;
import com.cysator.shipin.activities.VideoAddWatermarkActivity;
import com.cysator.shipin.activities.VideoCompressActivity;
import com.cysator.shipin.activities.VideoCutActivity;
import com.cysator.shipin.activities.VideoExtractSoundActivity;
import com.cysator.shipin.activities.VideoFormatActivity;
import com.cysator.shipin.activities.VideoMd5Activity;
import com.cysator.shipin.activities.VideoMirrorActivity;
import com.cysator.shipin.activities.VideoResizeActivity;
import com.cysator.shipin.activities.VideoReverseActivity;
import com.cysator.shipin.activities.VideoRmWatermarkActivity;
import com.cysator.shipin.activities.VideoWaterMarkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * JUnit creates the folder before each test and removes it, with in.mp4, afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void bannerAndElevenToolsEachOpenWithItsTitle() throws Exception {
        File video = tmp.newFile("in.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The primary navigation fragment of the NavHost is the one currently shown; the cast
        // requires it to be HomeFragment right after setup.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1, home.binding.banner.getRealCount());

        // Each row holds the button, the expected activity class and the expected title, read by
        // index 0, 1 and 2, so the order inside a row matters.
        Object[][] tools = {
                {home.binding.btnPickWatermark, VideoWaterMarkActivity.class, "视频提取水印"},
                {home.binding.btnRmWatermark, VideoRmWatermarkActivity.class, "视频抹除水印"},
                {home.binding.btnPickAudio, VideoExtractSoundActivity.class, "视频提取音频"},
                {home.binding.btnRepublishVideo, VideoMd5Activity.class, "修改MD5"},
                {home.binding.btnTimeVideo, VideoCutActivity.class, "视频时长"},
                {home.binding.btnSizeVideo, VideoResizeActivity.class, "视频尺寸"},
                {home.binding.btnBackVideo, VideoReverseActivity.class, "视频倒放"},
                {home.binding.btnFormatVideo, VideoFormatActivity.class, "视频转GIF"},
                {home.binding.btnCompressVideo, VideoCompressActivity.class, "视频压缩"},
                {home.binding.btnAddWatermark, VideoAddWatermarkActivity.class, "视频加水印"},
                {home.binding.btnMirrorVideo, VideoMirrorActivity.class, "视频镜像"},
        };
        for (Object[] tool : tools) {
            ((View) tool[0]).performClick();
            // Every tool except the watermark extraction one goes through a video pick first, so
            // in.mp4 is fed through TestSupport.pick before the activity starts; the extraction
            // tool starts straight away.
            if (tool[1] != VideoWaterMarkActivity.class) TestSupport.pick(main, video);
            // getNextStartedActivity consumes the intent, so each loop pass checks only what its
            // own button started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tool[1]).getName(), intent.getComponent().getClassName());
            assertEquals(tool[2], intent.getStringExtra("param_title"));
        }
    }
}
