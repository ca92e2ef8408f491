/*
 * Runs WeChat sign-in: after checking for an installed WeChat app, a network connection and a
 * ticked agreement box, it sends a SendAuth request through the app-wide wxApi. The screen
 * registers with EventBus in initData and unregisters in onDestroy. It finishes with RESULT_OK
 * once a WXLoginEvent arrives, which callers using startForResult see under REQUEST_CODE.
 */
package com.cysator.shipin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.shipin.App;
import com.cysator.shipin.R;
import com.cysator.shipin.base.BaseActivity;
import com.cysator.shipin.databinding.ActivityLoginBinding;
import com.cysator.shipin.event.WXLoginEvent;
import com.cysator.shipin.widget.ViewTooltip;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    public static final int REQUEST_CODE = 1003;

    public static void start(Activity act) {
        Intent intent = new Intent(act, LoginActivity.class);
        act.startActivity(intent);
    }
    /**
     * Callers that need to know whether login happened use this and match REQUEST_CODE 1003 in
     * onActivityResult.
     */
    public static void startForResult(Activity act) {
        Intent intent = new Intent(act, LoginActivity.class);
        act.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> onBackPressed());
        binding.navigation.tvTitle.setText("登录");

        // Tapping the agreement text flips the checkbox, so the text acts as part of its label.
        binding.tvPrivacy1.setOnClickListener(v -> binding.cbAgree.setChecked(!binding.cbAgree.isChecked()));
        binding.btnPrivacy2.setOnClickListener(v -> PrivacyActivity.start(mActivity,PrivacyActivity.TYPE.USER_AGREEMENT));
        binding.btnPrivacy4.setOnClickListener(v -> PrivacyActivity.start(mActivity,PrivacyActivity.TYPE.PRIVACY_POLICY));
        binding.btnLogin.setOnClickListener(v -> onWxLogin());
    }

    private void onWxLogin() {
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }

        // Checked last: without consent nothing is sent, and a tooltip under the checkbox explains
        // why.
        if (!binding.cbAgree.isChecked()) {
            showTipView();
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests access to the user's profile data as well as the
        // identity.
        req.scope = "snsapi_userinfo";
        App.instance.wxApi.sendReq(req);
    }

    private void showTipView() {
        ViewTooltip
                .on(mActivity, binding.container, binding.cbAgree)
                .text("请先阅读并同意协议")
                .color(Color.DKGRAY)
                .position(ViewTooltip.Position.BOTTOM)
                .align(ViewTooltip.ALIGN.CENTER)
                .withShadow(false)
                .textSize(TypedValue.COMPLEX_UNIT_SP,12)
                .show();
    }

    /**
     * Runs on the main thread whatever thread posted the event; finishing returns to the caller,
     * or simply closes the screen when it was opened with start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginSuccess(WXLoginEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
