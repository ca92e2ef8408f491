/*
 * Tests the Me tab's member card and buttons. The first test logs in by feeding a WeChat SendAuth
 * response with a code into WXEntryActivity and waits until the user uuid lands in the
 * sp_name_login preferences. It then grants membership on the backend and checks the name, the
 * avatar state, the VIP text, the QQ copy and the store intent. The second test writes the level
 * and time left straight into preferences and posts UserInfoUpdate so the fragment redraws.
 */
package com.cysator.shipin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.activities.MainActivity;
import com.cysator.shipin.event.UserInfoUpdate;
import com.cysator.shipin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * The same preference file the app uses; the tests read key_user_uuid and key_user_vip_level
     * and write key_user_vip_time_left.
     */
    private final SPUtils sp = SPUtils.getInstance("sp_name_login");

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void showsTheMemberCopiesTheQqAndOpensTheStorePage() throws Exception {
        BackendServer backend = TestSupport.backend();
        // This test starts its own backend, so finally stops it even when an assertion fails.
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "me-code";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            // The uuid is stored only after onResp returns, so the test polls until it is no
            // longer empty.
            TestSupport.idleUntil(() -> !sp.getString("key_user_uuid").isEmpty(), 5000);
            String uuid = sp.getString("key_user_uuid");
            // Membership is set before MainActivity opens, so the tab's user data comes back with
            // level 1 and 30天.
            backend.setMembership(uuid, 1, "30天");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MeFragment me = meTab(main);
            // Level 1 appearing in preferences marks that fetch as done, so the checks below see
            // the fetched values.
            TestSupport.idleUntil(() -> sp.getInt("key_user_vip_level") == 1, 5000);
            assertEquals(backend.user(uuid).get("nickname"), me.binding.tvName.getText().toString());
            assertFalse(me.binding.ivHead.isEnabled());
            assertEquals("您已是会员，30天后过期", me.binding.tvVip.getText().toString());

            me.binding.btnContact.performClick();
            // Drains the main looper so the clipboard write and the toast from the click have both
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("123456789", ClipboardUtils.getText().toString());
            assertEquals("QQ号已复制到剪切板", TestSupport.toast());

            me.binding.btnPraise.performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.cysator.shipin", store.getDataString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void membershipTextFollowsTheStoredLevel() {
        MeFragment me = meTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Each case holds the level, the stored time left and the expected text: 0 has no
        // membership, -1 is a trial and 2 is a member. ivVip is expected visible only for levels
        // above 0.
        Object[][] cases = {{0, "", "您还未开通会员"}, {-1, "1天", "试用1天后过期"}, {2, "30天", "您已是会员，30天后过期"}};
        for (Object[] c : cases) {
            TestSupport.login("me-user", (int) c[0]);
            sp.put("key_user_vip_time_left", (String) c[1]);
            // The assertions follow the post with no idling, so the fragment must apply the stored
            // values while it handles this event.
            EventBus.getDefault().post(new UserInfoUpdate());
            assertEquals(c[2], me.binding.tvVip.getText().toString());
            assertEquals((int) c[0] > 0 ? View.VISIBLE : View.INVISIBLE, me.binding.ivVip.getVisibility());
        }
    }

    private static MeFragment meTab(MainActivity main) {
        main.binding.navView.setSelectedItemId(R.id.navigation_me);
        // Lets the transaction from the tab switch finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (MeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
