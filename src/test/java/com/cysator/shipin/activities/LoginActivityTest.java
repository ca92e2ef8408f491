/*
 * Runs the WeChat login that MainActivity starts through LoginActivity.startForResult. Pressing
 * login before ticking the agreement shows a prompt and starts nothing. The two agreement links
 * open PrivacyActivity with the matching type. Once ticked, login launches the com.tencent.mm
 * package. A successful SendAuth response delivered to WXEntryActivity then makes LoginActivity
 * finish with RESULT_OK, and the stored nickname must equal the backend's record for the stored
 * uuid.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // Registers a com.tencent.mm package with the shadow package manager, so the app sees the
        // client as installed and the later intent can target that package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void weChatLoginStoresTheUserAndReturnsOk() throws Exception {
        BackendServer backend = TestSupport.backend();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            LoginActivity.startForResult(main);
            LoginActivity login = TestSupport.next(main, LoginActivity.class);

            login.binding.btnLogin.performClick();
            // The prompt is found by collecting all text under the window's decor view rather than
            // through one view id.
            assertTrue(TestSupport.text(login.getWindow().getDecorView()).contains("请先阅读并同意协议"));
            assertNull(shadowOf(login).peekNextStartedActivity());

            login.binding.btnPrivacy2.performClick();
            assertEquals(PrivacyActivity.TYPE.USER_AGREEMENT, shadowOf(login).getNextStartedActivity().getSerializableExtra("type"));
            login.binding.btnPrivacy4.performClick();
            assertEquals(PrivacyActivity.TYPE.PRIVACY_POLICY, shadowOf(login).getNextStartedActivity().getSerializableExtra("type"));

            // Ticks the agreement, so the same login press that started nothing before must now
            // start an activity.
            login.binding.tvPrivacy1.performClick();
            login.binding.btnLogin.performClick();
            assertEquals("com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "login-code";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            // The auth code is exchanged with the backend server, so the test polls up to 5 s for
            // the login screen to finish.
            TestSupport.idleUntil(login::isFinishing, 5000);

            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            SPUtils sp = SPUtils.getInstance("sp_name_login");
            // The locally saved uuid must name a user the backend knows, and its nickname must
            // match the stored one.
            Map<String, Object> user = backend.user(sp.getString("key_user_uuid"));
            assertEquals(user.get("nickname"), sp.getString("key_user_nick_name"));
        } finally {
            backend.stop();
        }
    }
}
