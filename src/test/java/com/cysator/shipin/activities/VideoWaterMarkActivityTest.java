/*
 * Tests the link-parsing page against a BackendServer from TestSupport.backend. The first test
 * serves a three-second clip, copies share text containing its link to the clipboard and follows
 * the flow. That flow runs through the paste dialog and parsing into VideoDownloadActivity, then
 * downloading the video and extracting its audio as works. The second test feeds an empty field,
 * text without a link, an unknown link and bad server answers, and expects only toasts and no new
 * screen. The third leaves before the delayed clipboard check runs and expects no dialog.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.blankj.utilcode.util.ClipboardUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.database.WorkDao;
import com.hjq.permissions.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoWaterMarkActivityTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        server = TestSupport.backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server in @After runs even when a test fails.
        server.stop();
    }

    private VideoWaterMarkActivity open() {
        VideoWaterMarkActivity.start(main, "视频提取水印");
        return TestSupport.next(main, VideoWaterMarkActivity.class);
    }

    @Test
    public void clipboardLinkParsesAndDownloadsVideoAndExtractsAudioAsWorks() throws Exception {
        TestSupport.video(server.mediaDir(), "clip.mp4", 3, true);
        TestSupport.login("u1", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // The link is embedded in other text, so the page has to find it.
        ClipboardUtils.copyText("看看 https://v.example.com/share/clip.mp4 复制打开");
        VideoWaterMarkActivity page = open();
        // 600 ms of main-looper time lets the clipboard check run; the third test waits the same
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog paste = TestSupport.dialog();
        assertTrue(TestSupport.text(paste.getWindow().getDecorView()).contains("是否粘贴检测到的链接"));
        paste.findViewById(R.id.dialog_bt_ok).performClick();

        page.binding.btnPickWatermark.performClick();
        TestSupport.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000);
        VideoDownloadActivity download = TestSupport.next(page, VideoDownloadActivity.class);
        // The title "clip" is the served file's name without its extension.
        assertEquals("clip", download.binding.navigation.tvTitle.getText().toString());

        WorkDao dao = AppDatabase.getInstance(download).workDao();
        download.binding.btnDownloadVideo.performClick();
        TestSupport.idleUntil(() -> !dao.getWorkVideoList().isEmpty(), 10000);
        Work video = dao.getWorkVideoList().get(0);
        // A length equal to the served file's shows the download wrote the whole video.
        assertEquals(new File(server.mediaDir(), "clip.mp4").length(), new File(video.getLocalSavePath()).length());

        download.binding.btnDownloadAudio.performClick();
        // Audio extraction gets 60 seconds, against 10 for the plain download.
        TestSupport.idleUntil(() -> !dao.getWorkAudioList().isEmpty(), 60000);
        File audio = new File(dao.getWorkAudioList().get(0).getLocalSavePath());
        assertTrue(audio.getName().endsWith(".mp3"));
        assertEquals(3000, TestSupport.durationMs(audio), 300);
    }

    @Test
    public void emptyNoUrlAndUnknownLinksAndBadAnswersOnlyToast() throws Exception {
        TestSupport.login("u1", 1);
        VideoWaterMarkActivity page = open();
        // An empty link field is caught before any request is made.
        page.binding.btnPickWatermark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入视频链接", TestSupport.toast());

        page.binding.etLink.setText("复制这段话打开抖音");
        page.binding.btnPickWatermark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有检测到视频链接，请重新输入", TestSupport.toast());

        // A well-formed link that the server does not know is refused, and no screen starts.
        page.binding.etLink.setText("https://v.example.com/share/none.mp4");
        page.binding.btnPickWatermark.performClick();
        TestSupport.idleUntil(() -> "请输入正确的链接".equals(TestSupport.toast()), 10000);
        assertEquals(null, shadowOf(page).peekNextStartedActivity());

        // The field still holds that link; each answer set on "/api/", an HTML error page and then
        // an empty body, must end in the parse-failure toast.
        for (String body : new String[]{"<html>502 Bad Gateway</html>", ""}) {
            TestSupport.answer(server, "/api/", body);
            page.binding.btnPickWatermark.performClick();
            TestSupport.idleUntil(() -> "解析失败".equals(TestSupport.toast()), 10000);
            // Clearing toasts makes the next pass wait for its own toast, not this one.
            ShadowToast.reset();
        }
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheClipboardCheckShowsNoDialog() {
        ClipboardUtils.copyText("https://v.example.com/share/clip.mp4");
        VideoWaterMarkActivity page = open();
        // The page is finished at once, and the same 600 ms is then run, so the delayed check has
        // had its chance yet must show no dialog.
        page.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, TestSupport.dialog());
    }
}
