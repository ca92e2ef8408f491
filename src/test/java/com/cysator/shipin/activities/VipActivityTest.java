/*
 * Drives VipActivity under Robolectric against a BackendServer. Each test first logs a fresh user
 * in through the backend's user_login call, then opens the VIP page from MainActivity and waits
 * for the three plan rows. Payment outcomes are steered through PayTask.setNextResultStatus and
 * through membership set on the server. The tests then check the page's expiry text, toasts and
 * dialogs, and tearDown stops the server that setUp started.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;
import com.cysator.shipin.event.WXPayEvent;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private BackendServer server;
    /**
     * userUUID taken from the login answer; TestSupport.login and server.setMembership both key on
     * it, so they must receive this same value.
     */
    private String uuid;
    private VipActivity vip;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = TestSupport.backend();
        Request login = new Request.Builder().url("https://api.example/8201/Weixin/user_login")
                .post(new FormBody.Builder().add("code", "c1").build()).build();
        // try-with-resources closes the OkHttp response once its body has been read.
        try (Response r = server.client().newCall(login).execute()) {
            uuid = JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("userUUID").getAsString();
        }
        TestSupport.login(uuid, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VipActivity.start(main);
        vip = TestSupport.next(main, VipActivity.class);
        // The plan rows are not laid out yet when setUp reaches this point, and plan(i) indexes
        // rows 0 to 2, so setup polls for exactly three children for up to 10000 ms.
        TestSupport.idleUntil(() -> vip.binding.rvMenu.getChildCount() == 3, 10000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Title view of the i-th laid-out plan row; getChildAt returns null past the last row, so i
     * must lie between 0 and 2.
     */
    private TextView plan(int i) {
        return vip.binding.rvMenu.getChildAt(i).findViewById(R.id.tv_title);
    }

    @Test
    public void listsPlansDearestFirstAndPaidAlipayRefreshesMembership() throws Exception {
        assertEquals("永久会员", plan(0).getText().toString());
        assertEquals("年度会员", plan(1).getText().toString());
        assertEquals("月度会员", plan(2).getText().toString());
        vip.binding.rvMenu.getChildAt(1).performClick();
        // Selection shows as the title colour #C18A5E; the wait covers the redraw after the click,
        // and row 0 lacking that colour shows that the selection moved rather than spread.
        TestSupport.idleUntil(() -> plan(1).getCurrentTextColor() == Color.parseColor("#C18A5E"), 5000);
        assertTrue(plan(0).getCurrentTextColor() != Color.parseColor("#C18A5E"));

        // Only the next payV2 answer carries 9000; without this call payV2 answers resultStatus
        // 6001 with the memo for a cancel, which the second test relies on.
        PayTask.setNextResultStatus("9000");
        // Membership is set on the server before paying, so the refresh after the successful
        // payment reads 365天 back into tvExpireDate.
        server.setMembership(uuid, 1, "365天");
        vip.binding.btnPay.performClick();
        TestSupport.idleUntil(() -> "剩余时间：365天".equals(vip.binding.tvExpireDate.getText().toString()), 10000);
        assertEquals("恭喜您已成为会员！", TestSupport.toast());
    }

    @Test
    public void unpaidAlipayOnlyToastsAndMissingWechatPointsToAlipay() throws Exception {
        // The server already reports membership, yet after the cancelled answer the expiry text
        // must keep its non-member wording, so an unpaid result must not refresh the user.
        server.setMembership(uuid, 1, "365天");
        vip.binding.btnPay.performClick();
        TestSupport.idleUntil(() -> "已取消支付".equals(TestSupport.toast()), 10000);
        assertNull(TestSupport.dialog());
        assertEquals("您还不是会员", vip.binding.tvExpireDate.getText().toString());

        // In this environment WeChat counts as not installed, so choosing WeChat pay shows a toast
        // and a prompt pointing to Alipay instead of starting a payment.
        vip.binding.llWxPay.performClick();
        vip.binding.btnPay.performClick();
        assertEquals("您还没有安装微信,或者请使用其他支付方式", TestSupport.toast());
        assertTrue(TestSupport.text(vip.getWindow().getDecorView()).contains("使用支付宝支付"));
    }

    @Test
    public void emptyOrderAndUserInfoAnswersLeaveTheScreenUsable() throws Exception {
        // An empty Order_Alipay body must not leave a dialog open; the wait ends once no dialog is
        // showing.
        TestSupport.answer(server, "/Order_Alipay", "");
        vip.binding.btnPay.performClick();
        TestSupport.idleUntil(() -> TestSupport.dialog() == null, 10000);

        TestSupport.answer(server, "/user_getInfo", "");
        // WXPayEvent with code 0 leads to a user_getInfo request; its empty answer must end in a
        // dialog showing the retry text.
        EventBus.getDefault().post(new WXPayEvent(0));
        TestSupport.idleUntil(() -> TestSupport.dialog() != null
                && TestSupport.text(TestSupport.dialog().getWindow().getDecorView()).contains("用户数据更新失败，请重试"), 10000);
    }
}
