/*
 * Tests the player screen over a saved work. setUp writes a two-second clip into
 * Constant.DEST_FILE_DIR, inserts a Work for it and opens VideoPlayActivity from MainActivity on
 * that work. The main test checks looping playback and the share intent, then renaming the file
 * and its row together, then deleting both. The other test checks that a blank name is refused and
 * the dialog stays open.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.EditText;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;
import com.cysator.shipin.database.WorkDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private File file;
    private VideoPlayActivity player;
    private WorkDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        file = TestSupport.video(new File(Constant.DEST_FILE_DIR), "p.mp4", 2, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao = AppDatabase.getInstance(main).workDao();
        Work work = new Work(file.getName(), file.getAbsolutePath(), 1000);
        // The row id returned by insertWork is set on the work that the screen is opened with.
        work.setUid(dao.insertWork(work));
        VideoPlayActivity.start(main, work.getFileName(), work);
        player = TestSupport.next(main, VideoPlayActivity.class);
    }

    /**
     * Opens the rename dialog, types the name and confirms; the dialog is returned so the caller
     * can check whether it stayed up.
     */
    private Dialog rename(String name) {
        player.binding.btnRename.performClick();
        Dialog dialog = TestSupport.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_et_text)).setText(name);
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        return dialog;
    }

    @Test
    public void loopsSharesRenamesAndDeletesTheWork() throws Exception {
        MediaPlayer mp = TestSupport.prepared(player.binding.videoView, file.getPath(), 2000);
        assertTrue(mp.isPlaying());
        // The player is marked completed and the completion listener is fired by hand; isPlaying
        // being true afterwards means the screen restarted playback.
        shadowOf(mp).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        shadowOf(player.binding.videoView).getOnCompletionListener().onCompletion(mp);
        assertTrue(mp.isPlaying());

        player.binding.btnShare.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        // The stream extra's last path segment is the file name, which ties the share to this
        // file.
        assertEquals("p.mp4", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // Renaming keeps the extension: "新名" becomes 新名.mp4 in the same folder, the old file is
        // gone and the row's path follows it.
        rename("新名");
        TestSupport.idleUntil(() -> "新名.mp4".equals(player.binding.navigation.tvTitle.getText().toString()), 5000);
        File renamed = new File(Constant.DEST_FILE_DIR, "新名.mp4");
        assertTrue(renamed.exists() && !file.exists());
        assertEquals(renamed.getAbsolutePath(), dao.getWorkVideoList().get(0).getLocalSavePath());

        // Deleting needs the confirm dialog; the screen then finishes with RESULT_OK, and both the
        // file and its row are gone.
        player.binding.btnDelete.performClick();
        TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertFalse(renamed.exists());
        assertTrue(dao.getWorkVideoList().isEmpty());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        // Two spaces count as empty, so the name is refused with a toast.
        Dialog dialog = rename("  ");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("输入不能为空", TestSupport.toast());
        // The same dialog still being the current one shows it was not dismissed.
        assertSame(dialog, TestSupport.dialog());
        assertTrue(file.exists());
        assertEquals("p.mp4", dao.getWorkVideoList().get(0).getFileName());
    }
}
