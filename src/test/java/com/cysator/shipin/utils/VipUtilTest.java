/*
 * Walks the membership gate on the watermark extraction page through its stages. Logged out, it
 * asks for a login and starts LoginActivity. At level 0 it offers a trial, which is refused with a
 * toast, and the next press offers membership and starts VipActivity. At level 1, VipUtil.isNotVip
 * returns false and no dialog shows. gate() presses the extract button and returns the dialog
 * after checking its text.
 */
package com.cysator.shipin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.activities.LoginActivity;
import com.cysator.shipin.activities.MainActivity;
import com.cysator.shipin.activities.VideoWaterMarkActivity;
import com.cysator.shipin.activities.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipUtilTest {
    private BackendServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        server = TestSupport.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Presses extract and asserts that the dialog shown carries the expected text; there must be a
     * dialog, or the call on it throws.
     */
    private static Dialog gate(VideoWaterMarkActivity page, String expected) {
        page.binding.btnPickWatermark.performClick();
        Dialog dialog = TestSupport.dialog();
        assertTrue(TestSupport.text(dialog.getWindow().getDecorView()).contains(expected));
        return dialog;
    }

    private static String next(VideoWaterMarkActivity page) {
        // Consumes the next started intent and returns the class name of its target.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gateAsksLoginThenTrialOnceThenVipAndLetsMembersThrough() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoWaterMarkActivity.start(main, "视频提取水印");
        VideoWaterMarkActivity page = TestSupport.next(main, VideoWaterMarkActivity.class);
        // The link is entered once and reused by every gate() press below.
        page.binding.etLink.setText("https://v.example.com/share/a.mp4");

        gate(page, "请先登录账号").findViewById(R.id.dialog_bt_ok).performClick();
        assertEquals(LoginActivity.class.getName(), next(page));

        TestSupport.login("u1", 0);
        gate(page, "新用户特享").findViewById(R.id.dialog_bt_ok).performClick();
        // The trial answer arrives after the click returns, so the test waits for the toast, and
        // no activity may have started.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("暂无试用资格", TestSupport.toast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The membership dialog confirms with btn_ok, not dialog_bt_ok like the two earlier
        // dialogs.
        gate(page, "开通会员").findViewById(R.id.btn_ok).performClick();
        assertEquals(VipActivity.class.getName(), next(page));

        TestSupport.login("u1", 1);
        // At level 1 the check passes without showing any dialog.
        assertFalse(VipUtil.isNotVip(page));
        assertNull(TestSupport.dialog());
    }
}
