/*
 * Covers the works list reached from the Me tab. setUp writes two video files into
 * Constant.DEST_FILE_DIR and records each one in the work table, with times 1000 and 2000.
 * openVideoList navigates there from MainActivity and waits for both rows. The tests then open a
 * row in the player, enter selection mode through the right navigation button, and select single
 * rows or all rows. Finally they check the share intents, the delete dialog, the database rows and
 * the files on disk.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.constant.Constant;
import com.cysator.shipin.database.AppDatabase;
import com.cysator.shipin.database.Work;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The times fix the order: b has the later time and is expected first, so row 0 is b.mp4
        // and row 1 is a.mp4.
        a = work(TestSupport.video(new File(Constant.DEST_FILE_DIR), "a.mp4", 1, false), 1000);
        b = work(TestSupport.video(new File(Constant.DEST_FILE_DIR), "b.mp4", 1, false), 2000);
    }

    /**
     * Inserts a Work row for an existing file and returns the file, so a test can later check that
     * deletion removed it from disk.
     */
    private static File work(File file, long time) {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao()
                .insertWork(new Work(file.getName(), file.getAbsolutePath(), time));
        return file;
    }

    private static WorkListActivity openVideoList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.navView.setSelectedItemId(R.id.navigation_me);
        // The Me tab's view is attached only after the tab switch settles, so the button lookup is
        // retried for up to 5000 ms.
        TestSupport.idleUntil(() -> main.findViewById(R.id.btn_video) != null, 5000);
        main.findViewById(R.id.btn_video).performClick();
        WorkListActivity list = TestSupport.next(main, WorkListActivity.class);
        // Both inserted works must be laid out before any test calls row(list, 0) or row(list, 1).
        TestSupport.idleUntil(() -> list.binding.rvWork.getChildCount() == 2, 5000);
        return list;
    }

    private static View row(WorkListActivity list, int i) {
        return list.binding.rvWork.getChildAt(i);
    }

    private static Intent shared(WorkListActivity list) throws Exception {
        list.binding.btnShare.performClick();
        // peek leaves the intent queued and get then consumes it, so each call to shared sees only
        // the intent started by its own click.
        TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 5000);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listsOpensAndSharesTheSelectedWorks() throws Exception {
        WorkListActivity list = openVideoList();
        // The rows' text starts with b.mp4, which shows the work with time 2000 is listed first.
        assertTrue(TestSupport.text(list.binding.rvWork).startsWith("b.mp4\n"));

        row(list, 1).performClick();
        VideoPlayActivity player = TestSupport.next(list, VideoPlayActivity.class);
        assertEquals("a.mp4", player.binding.navigation.tvTitle.getText().toString());

        // btnRight switches the list into selection mode, which must reveal the bottom bar holding
        // share, delete and select-all.
        list.binding.navigation.btnRight.performClick();
        assertEquals(View.VISIBLE, list.binding.llBot.getVisibility());
        row(list, 0).findViewById(R.id.fl_cb).performClick();
        // A single selected work is shared with ACTION_SEND and one EXTRA_STREAM uri, whose last
        // path segment is the file name.
        Intent one = shared(list);
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("b.mp4",
                ((Uri) one.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // Checking cbAll selects both rows, which switches sharing to ACTION_SEND_MULTIPLE with a
        // list of two uris.
        list.binding.cbAll.setChecked(true);
        Intent all = shared(list);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, all.getAction());
        ArrayList<Uri> uris = all.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
    }

    @Test
    public void selectAllAndDeleteRemovesRowsAndFiles() throws Exception {
        WorkListActivity list = openVideoList();
        list.binding.navigation.btnRight.performClick();
        list.binding.cbAll.setChecked(true);
        list.binding.btnDel.performClick();
        // The confirmation text names the count of selected files, 2 here; pressing dialog_bt_ok
        // performs the delete.
        assertTrue(TestSupport.text(TestSupport.dialog().getWindow().getDecorView()).contains("删除选择的2个文件"));
        TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();

        // The delete completes after the click returns; the empty-state view appearing marks its
        // end, after which the table, both files and all rows must be gone.
        TestSupport.idleUntil(() -> list.binding.tvNoData.getVisibility() == View.VISIBLE, 5000);
        assertTrue(AppDatabase.getInstance(list).workDao().getWorkVideoList().isEmpty());
        assertFalse(a.exists() || b.exists());
        assertEquals(0, list.binding.rvWork.getChildCount());
    }

    @Test
    public void deleteOrShareWithNothingSelectedOnlyToasts() throws Exception {
        WorkListActivity list = openVideoList();
        list.binding.navigation.btnRight.performClick();
        // With nothing selected, delete opens no dialog and share starts no activity. Each press
        // shows the same toast, so the test waits for two toasts, then checks the latest one and
        // confirms both database rows remain.
        list.binding.btnDel.performClick();
        assertNull(TestSupport.dialog());
        list.binding.btnShare.performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2, 5000);
        assertEquals("请至少选择一个作品文件", TestSupport.toast());
        assertNull(shadowOf(list).peekNextStartedActivity());
        assertEquals(2, AppDatabase.getInstance(list).workDao().getWorkVideoList().size());
    }
}
