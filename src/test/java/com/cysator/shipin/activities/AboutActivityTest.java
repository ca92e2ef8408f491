/*
 * Drives the about screen through both ways of leaving an account under Robolectric. The agreement
 * and privacy links start PrivacyActivity with the matching type. Logging out clears the stored
 * uuid and moves to LoginActivity. Deleting the account comes after a fresh login through
 * WXEntryActivity; it needs two confirmations, then removes the user on the backend and clears the
 * local uuid. The backend from TestSupport.backend() is stopped in a finally block so a failed
 * assertion cannot leave it running.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * The "sp_name_login" preferences that the assertions read; key_user_uuid reads as an empty
     * string once the user is logged out.
     */
    private final SPUtils sp = SPUtils.getInstance("sp_name_login");

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void pagesLogOutAndDeleteTheAccount() throws Exception {
        BackendServer backend = TestSupport.backend();
        try {
            // The log-out part runs on a session from TestSupport.login, while the delete part
            // logs in through WXEntryActivity so that backend.user(uuid) can later show the user
            // is gone.
            TestSupport.login("about-user", 1);
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.binding.tvAgreement.performClick();
            assertEquals(PrivacyActivity.TYPE.USER_AGREEMENT, shadowOf(about).getNextStartedActivity().getSerializableExtra("type"));
            about.binding.tvPrivacy.performClick();
            assertEquals(PrivacyActivity.TYPE.PRIVACY_POLICY, shadowOf(about).getNextStartedActivity().getSerializableExtra("type"));

            about.binding.tvLogOut.performClick();
            assertEquals("请确认是否退出登录", ((TextView) TestSupport.dialog().findViewById(R.id.dialog_tv_text)).getText().toString());
            TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();
            assertEquals("", sp.getString("key_user_uuid"));
            TestSupport.next(about, LoginActivity.class);
            assertTrue(about.isFinishing());

            String uuid = wxLogin("about-code");
            AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // Deletion asks twice: OK on the first dialog opens a second one titled
            // title_sign_out, so the dialog is looked up again after the first click.
            again.binding.tvSignOut.performClick();
            TestSupport.dialog().findViewById(R.id.dialog_bt_ok).performClick();
            Dialog last = TestSupport.dialog();
            assertEquals(again.getString(R.string.title_sign_out), ((TextView) last.findViewById(R.id.dialog_tv_text)).getText().toString());
            last.findViewById(R.id.dialog_bt_ok).performClick();
            // The deletion finishes only after the backend answers, so the test polls up to 5000
            // ms for the activity to finish before checking the backend and the preferences.
            TestSupport.idleUntil(again::isFinishing, 5000);
            assertNull(backend.user(uuid));
            assertEquals("", sp.getString("key_user_uuid"));
            TestSupport.next(again, LoginActivity.class);
        } finally {
            backend.stop();
        }
    }

    /**
     * Feeds an auth code into the SDK callback and waits until a non-empty uuid is stored, then
     * returns it; a non-empty uuid is the only sign that the round trip finished.
     */
    private String wxLogin(String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestSupport.idleUntil(() -> !sp.getString("key_user_uuid").isEmpty(), 5000);
        return sp.getString("key_user_uuid");
    }
}
