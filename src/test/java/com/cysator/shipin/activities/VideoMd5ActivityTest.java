/*
 * Tests the MD5-change tool, which shows a tip dialog and then asks for the storage group before
 * writing. setUp opens the tool on a fresh two-second clip for each test, and askAndAnswer drives
 * the dialog and the permission answer. A granted run must leave the source untouched, save a copy
 * with a different hash and open the player on it. A denied run must open the app's settings page
 * and save nothing. A run on a deleted source must show the failure toast and save nothing.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.blankj.utilcode.util.FileUtils;
import com.cysator.shipin.R;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoMd5ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File video;
    private VideoMd5Activity md5;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        video = TestSupport.video(tmp.getRoot(), "in.mp4", 2, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoMd5Activity.start(main, "修改MD5");
        md5 = TestSupport.pickedTool(main, VideoMd5Activity.class, video, 2000);
    }

    @Test
    public void asksForStorageThenWritesACopyWithANewHashAndOpensThePlayer() throws Exception {
        // The hash is taken before processing so the source can be shown unchanged afterwards.
        String before = FileUtils.getFileMD5ToString(video);
        askAndAnswer(true);
        TestSupport.idleUntil(() -> !AppDatabase.getInstance(md5).workDao().getWorkVideoList().isEmpty(), 30000);

        Work work = AppDatabase.getInstance(md5).workDao().getWorkVideoList().get(0);
        File out = new File(work.getLocalSavePath());
        assertEquals(before, FileUtils.getFileMD5ToString(video));
        assertNotEquals(before, FileUtils.getFileMD5ToString(out));
        // The copy is exactly eight bytes longer than the source, the length of "\nweitiao".
        assertEquals(video.length() + "\nweitiao".length(), out.length());
        TestSupport.idleUntil(() -> shadowOf(md5).peekNextStartedActivity() != null, 5000);
        VideoPlayActivity player = TestSupport.next(md5, VideoPlayActivity.class);
        assertEquals(out.getName(), player.binding.navigation.tvTitle.getText().toString());
    }

    @Test
    public void storageRefusedForGoodOpensTheAppSettingsAndWritesNothing() throws Exception {
        askAndAnswer(false);

        // The settings intent is the next activity started after the denial, and without a grant
        // nothing reaches the database.
        Intent settings = shadowOf(md5).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(AppDatabase.getInstance(md5).workDao().getWorkVideoList().isEmpty());
    }

    @Test
    public void aCopyThatFailsSavesNoWorkAndSaysSo() throws Exception {
        // Deleting the source after it was picked makes the copy fail, while the flow leading up
        // to the copy runs as before.
        assertTrue(video.delete());
        askAndAnswer(true);
        // Waits for any toast, then checks that it is the failure message.
        TestSupport.idleUntil(() -> !TestSupport.toast().isEmpty(), 30000);

        assertEquals("处理失败", TestSupport.toast());
        assertTrue(AppDatabase.getInstance(md5).workDao().getWorkVideoList().isEmpty());
    }

    /** The user confirms the tip dialog, then Android's permission request gets the host's answer. */
    private void askAndAnswer(boolean grant) {
        md5.binding.btnCrop.performClick();
        TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();
        // Idling lets the dialog's confirm handler issue the permission request before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(md5).getLastRequestedPermission();
        assertEquals(Arrays.asList(Permission.Group.STORAGE), Arrays.asList(request.requestedPermissions));
        // Granting in the shadow application makes later permission checks agree with the granted
        // result passed below.
        if (grant) shadowOf(md5.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Robolectric records the request but does not answer it, so the result callback is called
        // by hand with one result per requested permission.
        md5.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
