/*
 * Exercises MainActivity with a logged-in user. On creation it refreshes membership from the
 * backend into the sp_name_login preferences. The bottom navigation swaps the primary fragment
 * between HomeFragment and MeFragment. Back must be pressed twice to exit, and the first press
 * only shows a toast. A session whose uuid the backend does not know is cleared on the next start,
 * leaving an empty uuid and a VIP level of -1.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.fragment.HomeFragment;
import com.cysator.shipin.fragment.MeFragment;
import com.cysator.shipin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void tabsBackTwiceToExitAndUserRefreshedFromTheBackend() throws Exception {
        BackendServer backend = TestSupport.backend();
        try {
            SPUtils sp = SPUtils.getInstance("sp_name_login");
            String uuid = wxLogin("main-code");
            // The membership changes on the backend after login, so reading level 1 and "30天"
            // locally shows the activity fetched them on start.
            backend.setMembership(uuid, 1, "30天");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.idleUntil(() -> sp.getInt("key_user_vip_level") == 1, 5000);
            assertEquals("30天", sp.getString("key_user_vip_time_left"));

            assertTrue(tab(main) instanceof HomeFragment);
            main.binding.navView.setSelectedItemId(R.id.navigation_me);
            // Navigation commits its fragment change on the main looper, so the looper is idled
            // before the primary fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tab(main) instanceof MeFragment);
            main.binding.navView.setSelectedItemId(R.id.navigation_home);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tab(main) instanceof HomeFragment);

            main.onBackPressed();
            // Idling lets the toast appear before its text is read back.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("再按一次退出应用", TestSupport.toast());
            assertFalse(main.isFinishing());
            // The second press comes with no time advanced after the first and finishes the
            // activity.
            main.onBackPressed();
            assertTrue(main.isFinishing());

            // A local session for a uuid that the backend has no record of.
            TestSupport.login("unknown-user", 1);
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.idleUntil(() -> sp.getString("key_user_uuid").isEmpty(), 5000);
            assertEquals(-1, sp.getInt("key_user_vip_level"));
        } finally {
            backend.stop();
        }
    }

    /**
     * Reads the shown tab as the primary navigation fragment of the nav host's child fragment
     * manager.
     */
    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Delivers an auth code to the SDK callback, then waits for a non-empty uuid and returns it.
     */
    private static String wxLogin(String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestSupport.idleUntil(() -> !SPUtils.getInstance("sp_name_login").getString("key_user_uuid").isEmpty(), 5000);
        return SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
    }
}
