/*
 * Checks the preview of a GIF work reached the way a user reaches it: the me tab of MainActivity,
 * then the work list, then a tap on its single row. The preview must show the file name and decode
 * the file into a GifDrawable with every frame. It must share the file as an image/gif SEND
 * intent. After a confirmed delete it must finish with RESULT_OK, having removed both the file and
 * its database row.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Renders a one-second 160x120 test pattern at 5 fps with ffmpeg into Constant.DEST_FILE_DIR,
     * which yields the 5 frames asserted later; -nostdin stops ffmpeg from reading the test's
     * input, and a non-zero exit fails at once instead of leaving the test waiting on a missing
     * file.
     */
    private static File gif(String name) throws Exception {
        File out = new File(Constant.DEST_FILE_DIR, name);
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=size=160x120:rate=5:duration=1", out.getAbsolutePath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg");
        return out;
    }

    @Test
    public void showsSharesAndDeletesAGifWorkOpenedFromTheList() throws Exception {
        File file = gif("g.gif");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row points at the generated file, so a delete from the preview can be checked
        // against both the disk and the database.
        AppDatabase.getInstance(main).workDao().insertWork(new Work(file.getName(), file.getAbsolutePath(), 1000));
        main.binding.navView.setSelectedItemId(R.id.navigation_me);
        // The me tab's views exist only after the navigation change has been processed, so the
        // button is polled for.
        TestSupport.idleUntil(() -> main.findViewById(R.id.btn_video) != null, 5000);
        main.findViewById(R.id.btn_video).performClick();
        WorkListActivity list = TestSupport.next(main, WorkListActivity.class);
        TestSupport.idleUntil(() -> list.binding.rvWork.getChildCount() == 1, 5000);
        list.binding.rvWork.getChildAt(0).performClick();
        ImagePreviewActivity preview = TestSupport.next(list, ImagePreviewActivity.class);

        assertEquals("g.gif", preview.binding.navigation.tvTitle.getText().toString());
        // The GIF decodes in the background, so the drawable is polled for up to 10 s; the
        // expected 5 frames come from rate=5 times duration=1 in gif().
        TestSupport.idleUntil(() -> preview.binding.ivPreview.getDrawable() instanceof GifDrawable, 10000);
        assertEquals(5, ((GifDrawable) preview.binding.ivPreview.getDrawable()).getFrameCount());

        preview.binding.btnShare.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/gif", share.getType());
        // Whatever URI form the shared stream takes, its last path segment must still be the file
        // name.
        assertEquals("g.gif", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        preview.binding.btnDelete.performClick();
        TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertFalse(file.exists());
        assertTrue(AppDatabase.getInstance(main).workDao().getWorkVideoList().isEmpty());
    }
}
